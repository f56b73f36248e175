package net.pridaria.v3.presentation.ui.dialog.booking.cancelbooking.presenter

import net.pridaria.model.id.BookingId
import net.pridaria.v3.data.net.BookingApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.extensions.onMainThread
import net.pridaria.v3.presentation.ui.dialog.booking.cancelbooking.interfaces.ICancelBookingDialog

/** Loads the booking and its branding when created; onCancelled runs after the server cancelled it. */
class CancelBookingDialogPresenter(
    private val view: ICancelBookingDialog,
    private val bookingId: BookingId,
    private val bookingApi: BookingApi,
    api: PridariaApi,
    private val onCancelled: () -> Unit
) : ICancelBookingDialogPresenter {

    init {
        bookingApi.getBooking(bookingId.id).onMainThread().subscribe(view::setReservation, view::showError)
        api.getBranding().onMainThread().subscribe(view::setBranding) { view.loadingBrandingFailed() }
    }

    override fun onConfirmationClicked() {
        view.showLoading()
        bookingApi.cancelBooking(bookingId.id).onMainThread().subscribe({
            view.completed()
            onCancelled()
        }, {
            view.showError(it)
            view.setOnRetryClickListener { onConfirmationClicked() }
        })
    }
}
