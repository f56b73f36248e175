/*
 * Carries the branding that the required-fields submit button is drawn with.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.requiredfields.submit

import net.pridaria.v3.domain.models.branding.BrandingModel

data class RequiredFieldSubmitButtonViewModel(val brandingModel: BrandingModel)
