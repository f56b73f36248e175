/*
 * Row models for the account-activation list. The presenter builds them with expansion and loading
 * state, and the adapter binds them by position.
 */
package net.pridaria.v3.presentation.models.accountstatus

import net.pridaria.v3.domain.models.accountcompletion.AccountCompletionStatusModel.MandatoryTrainingModel
import net.pridaria.v3.domain.models.accountcompletion.AccountCompletionStatusModel.PersonalDetailModel
import net.pridaria.v3.domain.models.accountcompletion.EmailVerificationStatusModel
import net.pridaria.v3.domain.models.branding.BrandingModel

data class AccountActivationListEmailVerificationViewModel(
    val emailVerificationStatusModel: EmailVerificationStatusModel, val brandingModel: BrandingModel, val isExpanded: Boolean) {
    /**
     * Computed, not a constructor property, so it plays no part in equals, hashCode or copy.
     */
    val isCompleted get() = emailVerificationStatusModel.isValid
}

/**
 * isCompleted is passed in rather than derived from personalDetails, and isLoading stays true
 * while a submit request is in flight.
 */
data class AccountActivationListRequiredFieldsViewModel(val personalDetails: List<PersonalDetailModel>, val brandingModel: BrandingModel,
                                                        val isExpanded: Boolean, val isCompleted: Boolean, val isLoading: Boolean)

/**
 * Unlike the e-mail row, this model carries no branding.
 */
data class AccountActivationListMandatoryTrainingViewModel(val model: MandatoryTrainingModel, val isExpanded: Boolean)
