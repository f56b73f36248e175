package net.pridaria.v3.presentation.ui.benefits.tariff.detail.view

import com.squareup.phrase.Phrase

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
        show(tariff, branding, R.string.benefits_tariffSheet_buySubscription, "price", price(tariff), onConfirm)

    fun showBuyTariffSheet(tariff: AvailableTariffModel, branding: BrandingModel, onConfirm: () -> Unit) =
        show(tariff, branding, R.string.benefits_tariffSheet_buyTariff, "price", price(tariff), onConfirm)

    fun showCancelSubscriptionSheet(tariff: ActiveTariffModel, branding: BrandingModel, onConfirm: () -> Unit) =
        show(tariff, branding, R.string.benefits_tariffSheet_cancelSubscription, "date",
            dateHelper.formatDateTime(activity, tariff.earliestTerminationDate!!), onConfirm)

    fun showCancelTariffSheet(tariff: ActiveTariffModel, branding: BrandingModel, onConfirm: () -> Unit) =
        show(tariff, branding, R.string.benefits_tariffSheet_cancelTariff, "date", dateHelper.formatDateTime(activity, tariff.endDate!!), onConfirm)

    private fun price(tariff: TariffModel) = currencyHelper.formatPrice(tariff.currency, tariff.price)

    private fun show(tariff: TariffModel, branding: BrandingModel, message: Int, key: String, value: String, onConfirm: () -> Unit) =
        bottomsheetFactory.createConfirmationBottomsheet(activity, branding, tariff.name,
            Phrase.from(activity, message).put(key, value).format(), onConfirm).show()
}
