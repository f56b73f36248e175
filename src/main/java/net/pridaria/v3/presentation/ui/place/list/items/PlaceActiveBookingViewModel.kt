/*
 * Pairs a booking with the branding used to present it.
 */
package net.pridaria.v3.presentation.ui.place.list.items

import net.pridaria.v3.domain.models.booking.BookingModel
import net.pridaria.v3.domain.models.branding.BrandingModel

data class PlaceActiveBookingViewModel(val booking: BookingModel, val brandingModel: BrandingModel)
