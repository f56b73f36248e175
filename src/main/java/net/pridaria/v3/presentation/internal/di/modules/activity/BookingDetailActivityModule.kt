/*
 * Builds the booking-detail presenter for one booking, fixed when the module is constructed, using
 * a BookingApi created from the shared Retrofit.
 */
package net.pridaria.v3.presentation.internal.di.modules.activity

import dagger.Module
import dagger.Provides

import net.pridaria.model.id.BookingId
import net.pridaria.v3.data.net.BookingApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.presentation.ui.booking.presenter.BookingDetailPresenter
import net.pridaria.v3.presentation.ui.booking.presenter.IBookingDetailPresenter
import net.pridaria.v3.presentation.ui.booking.view.IBookingDetailView

import retrofit2.Retrofit

@Module
class BookingDetailActivityModule(private val view: IBookingDetailView, private val bookingId: BookingId) {

    /**
     * The presenter receives both the dedicated BookingApi and the general PridariaApi; a new
     * presenter is built on each injection.
     */
    @Provides
    fun presenter(retrofit: Retrofit, api: PridariaApi): IBookingDetailPresenter =
        BookingDetailPresenter(view, bookingId, retrofit.create(BookingApi::class.java), api)
}
