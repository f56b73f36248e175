/*
 * What the scan dialog presenter drives: switching pages, going back, delivering the chosen bike,
 * and applying branding or reporting that it failed to load.
 */
package net.pridaria.v3.presentation.ui.report.scan.view

import net.pridaria.model.id.BikeNumber
import net.pridaria.v3.domain.models.branding.BrandingModel

interface IScanBikeQRDialogView {
    fun showPage(page: Int)
    fun back()
    fun onBikeSelected(bikeNumber: BikeNumber)
    fun setBranding(branding: BrandingModel)
    fun loadingBrandingFailed()
}
