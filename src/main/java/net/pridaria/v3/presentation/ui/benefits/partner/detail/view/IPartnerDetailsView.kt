/*
 * Partner detail screen contract: it shows a partner with branding and can start an activity for
 * external links.
 */
package net.pridaria.v3.presentation.ui.benefits.partner.detail.view

import android.content.Intent

import net.pridaria.v3.domain.models.benefit.PartnerConnectionModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.presentation.ui.benefits.IBenefitView

interface IPartnerDetailsView : IBenefitView {
    fun setData(partner: PartnerConnectionModel, branding: BrandingModel)
    fun startActivity(intent: Intent)
}
