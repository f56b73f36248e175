package net.pridaria.v3.presentation.ui.benefits.partner.detail.presenter

import android.content.Intent
import android.net.Uri

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function3

import net.pridaria.model.id.PartnerId
import net.pridaria.v3.data.net.BenefitsApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.domain.models.benefit.ActiveBenefitsModel
import net.pridaria.v3.domain.models.benefit.AvailableBenefitsModel
import net.pridaria.v3.domain.models.benefit.AvailablePartnerConnectionModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.presentation.ui.benefits.load
import net.pridaria.v3.presentation.ui.benefits.partner.detail.view.IPartnerDetailsView

interface IPartnerDetailPresenter {
    fun refresh()
    fun close()
    fun onPartnerConnectionClicked(partner: AvailablePartnerConnectionModel)
    fun unsubscribeFromPartner()
}

/** Runs an action on the server, then shows the partner as the server has it. */
class PartnerDetailPresenter(
    private val view: IPartnerDetailsView,
    private val api: BenefitsApi,
    private val pridariaApi: PridariaApi,
    private val partnerId: PartnerId
) : IPartnerDetailPresenter {

    override fun refresh() = show(Completable.complete())

    override fun close() = view.finish()

    override fun onPartnerConnectionClicked(partner: AvailablePartnerConnectionModel) =
        if (partner.connectionType == AvailablePartnerConnectionModel.ConnectionType.LINK)
            view.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(partner.link)))
        else show(api.connectPartner(partnerId.id))

    override fun unsubscribeFromPartner() = show(api.unsubscribeFromPartner(partnerId.id))

    private fun show(action: Completable) = view.load(action.andThen(Single.zip(
        api.getActiveBenefits(), api.getAvailableBenefits(), pridariaApi.getBranding(),
        Function3 { active: ActiveBenefitsModel, available: AvailableBenefitsModel, branding: BrandingModel ->
            (active.partners + available.partners).first { it.id == partnerId } to branding
        }))) { (partner, branding) -> view.setData(partner, branding) }
}
