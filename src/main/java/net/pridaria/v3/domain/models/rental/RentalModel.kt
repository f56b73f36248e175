/*
 * Describes one rental with typed ids, its kind, state flags and an optional ad campaign.
 */
package net.pridaria.v3.domain.models.rental

import java.util.Date

import net.pridaria.model.id.BikeNumber
import net.pridaria.model.id.RentalId
import net.pridaria.v3.domain.models.adcampaign.AdCampaignModel

data class RentalModel(
    val rentalId: RentalId,
    val bikeNumber: BikeNumber,
    val kind: Kind,
    val unlockCode: String?,
    val startTime: Date,
    val isOpen: Boolean,
    val isPaused: Boolean,
    val isBikeWithFrameLock: Boolean,
    val isParkingPossible: Boolean,
    val adCampaign: AdCampaignModel?
) {
    enum class Kind { DEFAULT, ECO, SCOOTER }

    /**
     * True only when a campaign exists and has an image URL; a null campaign makes the ?. chain
     * give null and so false.
     */
    fun hasAdImage(): Boolean = adCampaign?.imageUrl != null
}
