/*
 * Bundles one booking with a branding as a single value.
 */
package net.pridaria.v3.domain.models.booking

import net.pridaria.v3.domain.models.branding.BrandingModel

data class BookingWithBrandingModel(val bookingModel: BookingModel, val brandingModel: BrandingModel)
