package net.pridaria.v3.presentation.ui.benefits.partner.detail.presenter

import android.content.Intent
import android.net.Uri

import io.reactivex.Completable

import net.pridaria.model.id.PartnerId
import net.pridaria.v3.data.net.BenefitsApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.domain.models.benefit.AvailablePartnerConnectionModel
import net.pridaria.v3.presentation.ui.benefits.loadDetail
import net.pridaria.v3.presentation.ui.benefits.partner.detail.view.IPartnerDetailsView

interface IPartnerDetailPresenter {
    fun refresh()
    fun close()
    fun onPartnerConnectionClicked(partner: AvailablePartnerConnectionModel)
    fun unsubscribeFromPartner()
}

class PartnerDetailPresenter(
    private val view: IPartnerDetailsView, private val api: BenefitsApi, private val pridariaApi: PridariaApi, private val partnerId: PartnerId
) : IPartnerDetailPresenter {

    override fun refresh() = show(Completable.complete())

    override fun close() = view.finish()

    override fun onPartnerConnectionClicked(partner: AvailablePartnerConnectionModel) =
        if (partner.connectionType == AvailablePartnerConnectionModel.ConnectionType.LINK)
            view.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(partner.link)))
        else show(api.connectPartner(partnerId.id))

    override fun unsubscribeFromPartner() = show(api.unsubscribeFromPartner(partnerId.id))

    private fun show(action: Completable) = view.loadDetail(action, api, pridariaApi,
        { active, available -> (active.partners + available.partners).first { it.id == partnerId } }, view::setData)
}
