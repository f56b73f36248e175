/*
 * Booking detail screen contract: it receives the booking with branding and shows loading,
 * completion and errors.
 */
package net.pridaria.v3.presentation.ui.booking.view

import net.pridaria.v3.domain.models.booking.BookingWithBrandingModel

interface IBookingDetailView {
    fun setBookingData(bookingWithBrandingModel: BookingWithBrandingModel)
    fun showLoading()
    fun completed()
    fun showError(throwable: Throwable)
}
