/*
 * Presenter for one partner's detail screen, built on the shared detail flow: each action runs on
 * the server and is followed by a reload that finds the partner by id.
 */
package net.pridaria.v3.presentation.ui.benefits.partner.detail.presenter

import android.content.Intent
import android.net.Uri

import net.pridaria.model.id.PartnerId
import net.pridaria.v3.data.net.BenefitsApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.domain.models.benefit.AvailablePartnerConnectionModel
import net.pridaria.v3.domain.models.benefit.PartnerConnectionModel
import net.pridaria.v3.presentation.ui.benefits.BenefitDetailPresenter
import net.pridaria.v3.presentation.ui.benefits.partner.detail.view.IPartnerDetailsView

interface IPartnerDetailPresenter {
    fun refresh()
    fun close()
    fun onPartnerConnectionClicked(partner: AvailablePartnerConnectionModel)
    fun unsubscribeFromPartner()
}

/**
 * Active partners are searched before available ones, so the active entry wins when both match;
 * first throws if neither matches, which ends in showError.
 */
class PartnerDetailPresenter(
    private val view: IPartnerDetailsView, private val api: BenefitsApi, pridariaApi: PridariaApi, private val partnerId: PartnerId
) : BenefitDetailPresenter<PartnerConnectionModel>(view, api, pridariaApi,
        { active, available -> (active.partners + available.partners).first { it.id == partnerId } }, view::setData), IPartnerDetailPresenter {

    // LINK partners open their link in an external viewer with no server call or reload; other
    // partners are connected on the server first.
    override fun onPartnerConnectionClicked(partner: AvailablePartnerConnectionModel) =
        if (partner.connectionType == AvailablePartnerConnectionModel.ConnectionType.LINK)
            view.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(partner.link)))
        else run(api.connectPartner(partnerId.id))

    override fun unsubscribeFromPartner() = run(api.unsubscribeFromPartner(partnerId.id))
}
