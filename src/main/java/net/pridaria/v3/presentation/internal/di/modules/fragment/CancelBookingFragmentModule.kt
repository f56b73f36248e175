/*
 * Builds the cancel-booking presenter for a booking id fixed at module construction. It uses a
 * BookingApi from the shared Retrofit and needs MainActivity from an enclosing component.
 */
package net.pridaria.v3.presentation.internal.di.modules.fragment

import dagger.Module
import dagger.Provides

import net.pridaria.model.id.BookingId
import net.pridaria.v3.data.net.BookingApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.presentation.ui.dialog.booking.cancelbooking.interfaces.ICancelBookingDialog
import net.pridaria.v3.presentation.ui.dialog.booking.cancelbooking.presenter.CancelBookingDialogPresenter
import net.pridaria.v3.presentation.ui.dialog.booking.cancelbooking.presenter.ICancelBookingDialogPresenter
import net.pridaria.v3.presentation.ui.main.view.MainActivity

import retrofit2.Retrofit

@Module
class CancelBookingFragmentModule(private val view: ICancelBookingDialog, private val bookingId: BookingId) {

    /**
     * Passing activity::load gives the presenter a way to run MainActivity's load after
     * cancelling, without depending on the activity type.
     */
    @Provides
    fun presenter(retrofit: Retrofit, api: PridariaApi, activity: MainActivity): ICancelBookingDialogPresenter =
        CancelBookingDialogPresenter(view, bookingId, retrofit.create(BookingApi::class.java), api, activity::load)
}
