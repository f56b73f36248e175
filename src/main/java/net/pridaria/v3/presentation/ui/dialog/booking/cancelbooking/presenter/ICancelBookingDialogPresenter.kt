/*
 * The one action the cancel dialog sends: the user confirmed cancellation.
 */
package net.pridaria.v3.presentation.ui.dialog.booking.cancelbooking.presenter

interface ICancelBookingDialogPresenter {
    fun onConfirmationClicked()
}
