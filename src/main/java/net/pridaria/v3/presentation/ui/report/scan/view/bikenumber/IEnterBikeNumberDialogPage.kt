/*
 * Lets the dialog hand loaded branding to the manual bike-number page.
 */
package net.pridaria.v3.presentation.ui.report.scan.view.bikenumber

import net.pridaria.v3.domain.models.branding.BrandingModel

interface IEnterBikeNumberDialogPage {
    fun setBranding(branding: BrandingModel)
}
