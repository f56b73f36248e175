/*
 * Pairs one unlock option of the account completion status with the branding its list row is drawn
 * in.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.unlockoptions.viewmodel

import net.pridaria.v3.domain.models.accountcompletion.AccountCompletionStatusModel
import net.pridaria.v3.domain.models.branding.BrandingModel

data class AccountActivationUnlockOptionViewModel(val model: AccountCompletionStatusModel.UnlockOptionModel, val brandingModel: BrandingModel)
