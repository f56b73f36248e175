/*
 * User actions the booking dialog forwards: resume, the submitted selection, its confirmation, and
 * back.
 */
package net.pridaria.v3.presentation.ui.dialog.booking.makebooking.presenter

interface IBookingDialogPresenter {
    fun onResume()
    fun onSelectionSubmitted(selected: Map<Long, Int>)
    fun onSelectionConfirmationSubmitted(selected: Map<Long, Int>)
    fun onBackButtonSelected()
}
