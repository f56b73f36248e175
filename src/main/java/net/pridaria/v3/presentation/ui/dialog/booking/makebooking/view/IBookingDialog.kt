/*
 * What the booking presenter and the bike-type rows call: place details to show, count changes
 * from the +/- buttons, switching between selection and cost confirmation, back navigation and
 * dismissal.
 */
package net.pridaria.v3.presentation.ui.dialog.booking.makebooking.view

import net.pridaria.v3.domain.interactors.booking.PlaceBookingInformationWithBranding
import net.pridaria.v3.domain.models.booking.BookingCostModel
import net.pridaria.v3.presentation.ui.dialog.base.loadconfirmation.interfaces.IBaseLoadConfirmDialog

interface IBookingDialog : IBaseLoadConfirmDialog {
    fun setPlaceDetails(placeBookingInformationWithBranding: PlaceBookingInformationWithBranding)
    fun onBikeTypeCountIncreased(bikeType: Long)
    fun onBikeTypeCountDecreased(bikeType: Long)
    fun showSelection()
    fun showConfirmation(costs: BookingCostModel)
    fun navigateBack()
    fun dismiss()
}
