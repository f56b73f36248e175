/*
 * Starts the booking and branding requests at construction and sends the cancel request on
 * confirmation; every request is bound to end at the view's DESTROY event.
 */
package net.pridaria.v3.presentation.ui.dialog.booking.cancelbooking.presenter

import com.trello.rxlifecycle2.android.FragmentEvent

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
        bookingApi.getBooking(bookingId.id).onMainThread(view.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(view::setReservation, view::showError)
        // A branding failure goes to loadingBrandingFailed rather than showError, and the error
        // value is dropped.
        api.getBranding().onMainThread(view.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(view::setBranding) { view.loadingBrandingFailed() }
    }

    override fun onConfirmationClicked() {
        view.showLoading()
        // toSingleDefault turns the Completable into a Single that emits Unit on completion, so
        // the success callback has a value to receive.
        bookingApi.cancelBooking(bookingId.id).toSingleDefault(Unit).onMainThread(view.bindUntilEvent(FragmentEvent.DESTROY)).subscribe({
            view.completed()
            onCancelled()
        }, {
            view.showError(it)
            // Every failure installs a retry that reruns the whole confirmation, loading state
            // included.
            view.setOnRetryClickListener { onConfirmationClicked() }
        })
    }
}
