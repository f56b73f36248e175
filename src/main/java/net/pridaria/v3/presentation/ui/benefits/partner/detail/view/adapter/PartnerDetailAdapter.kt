/*
 * Shows a partner detail as a single row of name and description with no click action; each call
 * replaces the previous row.
 */
package net.pridaria.v3.presentation.ui.benefits.partner.detail.view.adapter

import javax.inject.Inject

import net.pridaria.v3.domain.models.benefit.PartnerConnectionModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.presentation.ui.benefits.TextRow
import net.pridaria.v3.presentation.ui.benefits.TextRowAdapter

class PartnerDetailAdapter @Inject constructor() : TextRowAdapter() {

    fun setData(partner: PartnerConnectionModel, branding: BrandingModel) {
        rows = listOf(TextRow(partner.name, partner.description))
    }
}
