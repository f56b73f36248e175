/*
 * Wraps a rental as a list item the main list matches by type.
 */
package net.pridaria.v3.presentation.ui.info.list.rental

import net.pridaria.v3.domain.models.rental.RentalModel

data class RentalViewModel(val rentalModel: RentalModel)
