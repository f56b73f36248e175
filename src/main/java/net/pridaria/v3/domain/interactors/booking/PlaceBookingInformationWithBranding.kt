/*
 * Bundles a place with its booking price, then that bundle with a branding, so one value carries
 * all three results together.
 */
package net.pridaria.v3.domain.interactors.booking

import net.pridaria.v3.domain.models.booking.BookingCostModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.domain.models.place.PlaceModel

data class PlaceBookingInformation(val place: PlaceModel, val priceModel: BookingCostModel)

data class PlaceBookingInformationWithBranding(val placeBookingInformation: PlaceBookingInformation, val brandingModel: BrandingModel)
