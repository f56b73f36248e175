package net.pridaria.v3.presentation.ui.benefits.partner.detail.view.adapter

import android.content.Context

import javax.inject.Inject

import net.pridaria.v3.R
import net.pridaria.v3.domain.models.benefit.ActivePartnerConnectionModel
import net.pridaria.v3.domain.models.benefit.PartnerConnectionModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.presentation.ui.benefits.TextRow
import net.pridaria.v3.presentation.ui.benefits.TextRowAdapter
import net.pridaria.v3.presentation.ui.helper.DateHelper

class PartnerDetailAdapter @Inject constructor(private val context: Context, private val dateHelper: DateHelper) : TextRowAdapter() {

    fun setData(partner: PartnerConnectionModel, branding: BrandingModel) {
        rows = listOfNotNull(TextRow(partner.name, partner.description), (partner as? ActivePartnerConnectionModel)?.let {
            TextRow(context.getString(R.string.benefits_row_connectedSince), dateHelper.formatDateTime(context, it.connectedDate))
        })
    }
}
