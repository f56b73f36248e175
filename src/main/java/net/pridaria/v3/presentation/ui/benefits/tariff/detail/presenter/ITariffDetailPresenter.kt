package net.pridaria.v3.presentation.ui.benefits.tariff.detail.presenter

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function3

import net.pridaria.model.id.TariffId
import net.pridaria.v3.data.net.BenefitsApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.domain.models.benefit.ActiveBenefitsModel
import net.pridaria.v3.domain.models.benefit.AvailableBenefitsModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.presentation.ui.benefits.load
import net.pridaria.v3.presentation.ui.benefits.tariff.detail.view.ITariffDetailView

interface ITariffDetailPresenter {
    fun refresh()
    fun close()
    fun buySubscription(tariffId: TariffId)
    fun cancelSubscription(redeemId: Long)
}

/** Runs an action on the server, then shows the tariff as the server has it. */
class TariffDetailPresenter(
    private val view: ITariffDetailView,
    private val api: BenefitsApi,
    private val pridariaApi: PridariaApi,
    private val tariffId: TariffId
) : ITariffDetailPresenter {

    override fun refresh() = show(Completable.complete())

    override fun close() = view.finish()

    override fun buySubscription(tariffId: TariffId) = show(api.buyTariff(tariffId.id))

    override fun cancelSubscription(redeemId: Long) = show(api.cancelTariff(redeemId))

    private fun show(action: Completable) = view.load(action.andThen(Single.zip(
        api.getActiveBenefits(), api.getAvailableBenefits(), pridariaApi.getBranding(),
        Function3 { active: ActiveBenefitsModel, available: AvailableBenefitsModel, branding: BrandingModel ->
            (active.tariffs + available.tariffs).first { it.id == tariffId } to branding
        }))) { (tariff, branding) -> view.setData(tariff, branding) }
}
