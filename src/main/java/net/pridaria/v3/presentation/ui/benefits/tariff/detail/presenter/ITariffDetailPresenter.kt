package net.pridaria.v3.presentation.ui.benefits.tariff.detail.presenter

import io.reactivex.Completable

import net.pridaria.model.id.TariffId
import net.pridaria.v3.data.net.BenefitsApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.presentation.ui.benefits.loadDetail
import net.pridaria.v3.presentation.ui.benefits.tariff.detail.view.ITariffDetailView

interface ITariffDetailPresenter {
    fun refresh()
    fun close()
    fun buySubscription(tariffId: TariffId)
    fun cancelSubscription(redeemId: Long)
}

class TariffDetailPresenter(
    private val view: ITariffDetailView, private val api: BenefitsApi, private val pridariaApi: PridariaApi, private val tariffId: TariffId
) : ITariffDetailPresenter {

    override fun refresh() = show(Completable.complete())

    override fun close() = view.finish()

    override fun buySubscription(tariffId: TariffId) = show(api.buyTariff(tariffId.id))

    override fun cancelSubscription(redeemId: Long) = show(api.cancelTariff(redeemId))

    private fun show(action: Completable) = view.loadDetail(action, api, pridariaApi,
        { active, available -> (active.tariffs + available.tariffs).first { it.id == tariffId } }, view::setData)
}
