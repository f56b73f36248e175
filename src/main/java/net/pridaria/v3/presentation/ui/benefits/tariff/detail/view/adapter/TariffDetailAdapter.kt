/*
 * Shows a tariff as two rows: name over description, then the formatted price over a cancelled
 * label.
 */
package net.pridaria.v3.presentation.ui.benefits.tariff.detail.view.adapter

import android.content.Context

import javax.inject.Inject

import net.pridaria.v3.R
import net.pridaria.v3.domain.models.benefit.ActiveTariffModel
import net.pridaria.v3.domain.models.benefit.TariffModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.presentation.ui.benefits.TextRow
import net.pridaria.v3.presentation.ui.benefits.TextRowAdapter
import net.pridaria.v3.presentation.ui.helper.UserCurrencyHelper

class TariffDetailAdapter @Inject constructor(private val context: Context, private val currencyHelper: UserCurrencyHelper) :
    TextRowAdapter() {

    fun setData(tariff: TariffModel, branding: BrandingModel) {
        // Only an active tariff whose isCancelled is true gets the label; an available tariff
        // casts to null and gets an empty second line.
        val cancelled = (tariff as? ActiveTariffModel)?.isCancelled == true
        rows = listOf(TextRow(tariff.name, tariff.description), TextRow(currencyHelper.formatPrice(tariff.currency, tariff.price),
            if (cancelled) context.getString(R.string.benefits_status_cancelled) else ""))
    }
}
