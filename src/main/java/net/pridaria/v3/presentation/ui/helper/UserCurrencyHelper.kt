/*
 * Formats server prices for display, optionally with a free-minutes note.
 */
package net.pridaria.v3.presentation.ui.helper

import android.content.Context

import com.squareup.phrase.Phrase

import java.text.NumberFormat
import java.util.Currency

import javax.inject.Inject

import net.pridaria.v3.R

/**
 * formatPrice uses the default locale's currency layout with the given ISO code, and an unknown
 * code makes Currency.getInstance throw. Example: 1250 with EUR formats the amount 12.5.
 */
class UserCurrencyHelper @Inject constructor() {

    /** Prices come from the server in the currency's smallest unit (cents). */
    fun formatPrice(currency: String, priceInCents: Int): String =
        NumberFormat.getCurrencyInstance().apply { this.currency = Currency.getInstance(currency) }.format(priceInCents / 100.0)

    /**
     * Zero or negative free minutes fall back to the bare price; otherwise the phrase gets both
     * the price and the minutes.
     */
    fun getPriceWithFreeMinutes(context: Context, currency: String, priceInCents: Int, freeMinutes: Int): String =
        if (freeMinutes <= 0) formatPrice(currency, priceInCents)
        else Phrase.from(context, R.string.price_withFreeMinutes)
            .put("price", formatPrice(currency, priceInCents))
            .put("free_minutes", freeMinutes)
            .format().toString()
}
