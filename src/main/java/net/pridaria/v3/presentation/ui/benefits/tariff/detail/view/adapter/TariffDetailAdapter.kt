package net.pridaria.v3.presentation.ui.benefits.tariff.detail.view.adapter

import android.content.Context

import javax.inject.Inject

import net.pridaria.v3.R
import net.pridaria.v3.domain.models.benefit.ActiveTariffModel
import net.pridaria.v3.domain.models.benefit.TariffModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.presentation.ui.benefits.TextRow
import net.pridaria.v3.presentation.ui.benefits.TextRowAdapter
import net.pridaria.v3.presentation.ui.helper.DateHelper
import net.pridaria.v3.presentation.ui.helper.UserCurrencyHelper

class TariffDetailAdapter @Inject constructor(
    private val context: Context, private val currencyHelper: UserCurrencyHelper, private val dateHelper: DateHelper
) : TextRowAdapter() {

    fun setData(tariff: TariffModel, branding: BrandingModel) {
        val active = tariff as? ActiveTariffModel
        rows = listOfNotNull(
            TextRow(tariff.name, tariff.description),
            row(R.string.benefits_row_price, currencyHelper.formatPrice(tariff.currency, tariff.price)),
            active?.endDate?.let {
                row(if (active.isCancelled) R.string.benefits_row_cancelledValidUntil else R.string.benefits_row_validUntil, dateHelper.formatDateTime(context, it))
            })
    }

    private fun row(title: Int, text: String) = TextRow(context.getString(title), text)
}
