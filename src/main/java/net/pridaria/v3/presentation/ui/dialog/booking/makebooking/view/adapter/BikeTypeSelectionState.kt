/*
 * Immutable state of the booking dialog's list; changes are made as copies, such as
 * copyWithBikeTypeCount, and handed whole to BikeTypeSelectionAdapter.setData.
 */
package net.pridaria.v3.presentation.ui.dialog.booking.makebooking.view.adapter

import net.pridaria.v3.domain.models.booking.BookingCostModel
import net.pridaria.v3.domain.models.branding.BrandingModel

/** What the booking dialog shows: the place's bike types with the chosen counts, and the costs. */
data class BikeTypeSelectionState(
    val state: ViewState,
    val brandingModel: BrandingModel? = null,
    val selectable: BikeTypeSelectionData? = null,
    val costs: BookingCostModel? = null,
    val error: Throwable? = null
) {
    enum class ViewState { LOADING, SELECT, CONFIRM }

    data class BikeTypeSelectionData(
        val placeUid: Long,
        val placeName: String,
        val available: Int,
        val bikeTypesAvailable: List<SelectedCount>,
        val priceModel: BookingCostModel?
    ) {
        data class SelectedCount(
            val bikeTypeId: Long,
            val bikeTypeGroupId: Long,
            val name: String,
            val bikesAvailable: Int,
            val selectBikes: Int,
            val domainCode: String
        )
    }

    /**
     * False when there is no selectable data or every count is zero.
     */
    val hasBikeSelection: Boolean
        get() = selectable?.bikeTypesAvailable?.any { it.selectBikes > 0 } == true

    fun hasError() = error != null

    /** Changes the count of one bike type by delta, kept between none and the free bikes of that type. */
    fun copyWithBikeTypeCount(bikeTypeId: Long, delta: Int) = copy(selectable = selectable?.run {
        // Only the matching bike type changes; an unknown id or missing selectable data leaves the
        // state as it is.
        copy(bikeTypesAvailable = bikeTypesAvailable.map {
            // Example: two of three free bikes selected, delta +5 gives 3, and delta -5 gives 0.
            if (it.bikeTypeId == bikeTypeId) it.copy(selectBikes = (it.selectBikes + delta).coerceIn(0, it.bikesAvailable)) else it
        })
    })
}
