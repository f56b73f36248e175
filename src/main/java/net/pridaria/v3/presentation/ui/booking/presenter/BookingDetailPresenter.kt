/*
 * Loads a booking and the branding together as soon as the presenter is constructed and hands the
 * pair to the view.
 */
package net.pridaria.v3.presentation.ui.booking.presenter

import io.reactivex.Single
import io.reactivex.functions.BiFunction

import net.pridaria.model.id.BookingId
import net.pridaria.v3.data.net.BookingApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.domain.models.booking.BookingModel
import net.pridaria.v3.domain.models.booking.BookingWithBrandingModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.extensions.onMainThread
import net.pridaria.v3.presentation.ui.booking.view.IBookingDetailView

class BookingDetailPresenter(view: IBookingDetailView, bookingId: BookingId, bookingApi: BookingApi, api: PridariaApi) :
    IBookingDetailPresenter {

    init {
        view.showLoading()
        // zip waits for both requests; if either fails, only showError runs and completed is never
        // called.
        Single.zip(bookingApi.getBooking(bookingId.id), api.getBranding(),
            BiFunction { booking: BookingModel, branding: BrandingModel -> BookingWithBrandingModel(booking, branding) })
            .onMainThread()
            .subscribe({
                // The data is set before completed, so the view already has content when loading
                // ends.
                view.setBookingData(it)
                view.completed()
            }, view::showError)
    }
}
