/*
 * What the cancel-booking presenter drives: it receives the booking and branding, and is told
 * separately when branding could not load.
 */
package net.pridaria.v3.presentation.ui.dialog.booking.cancelbooking.interfaces

import net.pridaria.v3.domain.models.booking.BookingModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.presentation.ui.dialog.base.loadconfirmation.interfaces.IBaseLoadConfirmDialog

interface ICancelBookingDialog : IBaseLoadConfirmDialog {
    fun setReservation(bookingModel: BookingModel)
    fun setBranding(brandingModel: BrandingModel)
    fun loadingBrandingFailed()
}
