/*
 * Holds a currency and an integer price; isFree holds only when price is exactly 0.
 */
package net.pridaria.v3.domain.models.booking

/** A booking price in cents: per bike for a place, in total for a selection. */
data class BookingCostModel(val currency: String, val price: Int) {
    val isFree: Boolean get() = price == 0
}
