/*
 * The domain-selection screen's data: the domains with their links, plus branding.
 */
package net.pridaria.v3.presentation.ui.mapinfo.domainselection.view

import net.pridaria.v3.domain.models.branding.BrandingModel

/**
 * Filled from the pricing-domain and branding requests together.
 */
data class MapInfoViewModel(val mapInfoDomainSelectionModels: List<MapInfoDomainSelectionModel>, val brandingModel: BrandingModel)

/** One operator domain and the page with its prices. */
data class MapInfoDomainSelectionModel(val domain: String, val name: String, val link: String)
