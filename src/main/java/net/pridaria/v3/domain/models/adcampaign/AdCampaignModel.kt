/*
 * Holds one ad campaign; imageUrl may be null, which RentalModel.hasAdImage checks.
 */
package net.pridaria.v3.domain.models.adcampaign

data class AdCampaignModel(val id: Long, val title: String, val imageUrl: String?, val link: String)
