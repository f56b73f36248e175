/*
 * Presenter for one tariff's detail screen: it reloads and finds the tariff by the constructor id,
 * while buying and cancelling first run on the server.
 */
package net.pridaria.v3.presentation.ui.benefits.tariff.detail.presenter

import net.pridaria.model.id.TariffId
import net.pridaria.v3.data.net.BenefitsApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.domain.models.benefit.TariffModel
import net.pridaria.v3.presentation.ui.benefits.BenefitDetailPresenter
import net.pridaria.v3.presentation.ui.benefits.tariff.detail.view.ITariffDetailView

interface ITariffDetailPresenter {
    fun refresh()
    fun close()
    fun buySubscription(tariffId: TariffId)
    fun cancelSubscription(redeemId: Long)
}

/**
 * Active tariffs are checked first; a missing id makes first throw, and the error reaches
 * showError.
 */
class TariffDetailPresenter(
    view: ITariffDetailView, private val api: BenefitsApi, pridariaApi: PridariaApi, tariffId: TariffId
) : BenefitDetailPresenter<TariffModel>(view, api, pridariaApi,
        { active, available -> (active.tariffs + available.tariffs).first { it.id == tariffId } }, view::setData), ITariffDetailPresenter {

    // Buys the tariff passed in, which need not be the one displayed.
    override fun buySubscription(tariffId: TariffId) = run(api.buyTariff(tariffId.id))

    override fun cancelSubscription(redeemId: Long) = run(api.cancelTariff(redeemId))
}
