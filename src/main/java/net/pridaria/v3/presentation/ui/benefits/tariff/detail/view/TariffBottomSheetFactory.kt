/*
 * Shows confirmation sheets for buying or cancelling a tariff. The four entry points pick the
 * message resource and, for cancelling, the date to mention. They then share one builder that
 * titles the sheet with the tariff name and fills the message's price and date placeholders.
 */
package net.pridaria.v3.presentation.ui.benefits.tariff.detail.view

import com.squareup.phrase.Phrase

import java.util.Date

import javax.inject.Inject

import net.pridaria.v3.R
import net.pridaria.v3.domain.models.benefit.ActiveTariffModel
import net.pridaria.v3.domain.models.benefit.AvailableTariffModel
import net.pridaria.v3.domain.models.benefit.TariffModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.presentation.ui.bottomsheet.BottomsheetFactory
import net.pridaria.v3.presentation.ui.helper.DateHelper
import net.pridaria.v3.presentation.ui.helper.UserCurrencyHelper

class TariffBottomSheetFactory @Inject constructor(
    private val activity: TariffDetailActivity, private val bottomsheetFactory: BottomsheetFactory,
    private val currencyHelper: UserCurrencyHelper, private val dateHelper: DateHelper
) {

    fun showBuySubscriptionSheet(tariff: AvailableTariffModel, branding: BrandingModel, onConfirm: () -> Unit) =
        show(tariff, branding, R.string.benefits_tariffSheet_buySubscription, null, onConfirm)

    fun showBuyTariffSheet(tariff: AvailableTariffModel, branding: BrandingModel, onConfirm: () -> Unit) =
        show(tariff, branding, R.string.benefits_tariffSheet_buyTariff, null, onConfirm)

    /**
     * Cancel sheets need a date: a null earliestTerminationDate here, or a null endDate below,
     * throws before any sheet is built.
     */
    fun showCancelSubscriptionSheet(tariff: ActiveTariffModel, branding: BrandingModel, onConfirm: () -> Unit) =
        show(tariff, branding, R.string.benefits_tariffSheet_cancelSubscription, tariff.earliestTerminationDate!!, onConfirm)

    fun showCancelTariffSheet(tariff: ActiveTariffModel, branding: BrandingModel, onConfirm: () -> Unit) =
        show(tariff, branding, R.string.benefits_tariffSheet_cancelTariff, tariff.endDate!!, onConfirm)

    /**
     * putOptional fills a placeholder only if the message has it, so buy messages without a date
     * still format, and a missing date becomes the empty string. onConfirm runs only from the
     * sheet's confirm button.
     */
    private fun show(tariff: TariffModel, branding: BrandingModel, message: Int, date: Date?, onConfirm: () -> Unit) =
        bottomsheetFactory.createConfirmationBottomsheet(activity, branding, tariff.name, Phrase.from(activity, message)
            .putOptional("price", currencyHelper.formatPrice(tariff.currency, tariff.price))
            .putOptional("date", date?.let { dateHelper.formatDateTime(activity, it) } ?: "").format(), onConfirm).show()
}
