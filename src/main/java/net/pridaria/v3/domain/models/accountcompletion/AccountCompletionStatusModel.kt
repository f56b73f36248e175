/*
 * Holds the server's account status as nested data classes: email verification, personal details
 * whose values may be missing, a completion flag, the mandatory training state and the unlock
 * options with their pending flags.
 */
package net.pridaria.v3.domain.models.accountcompletion

/** What the account still lacks before the user may ride. */
data class AccountCompletionStatusModel(
    val emailVerification: EmailVerificationStatusModel,
    val personalDetails: List<PersonalDetailModel>,
    val isPersonalDetailsCompleted: Boolean,
    val mandatoryTraining: MandatoryTrainingModel,
    val unlockOptions: List<UnlockOptionModel>
) {
    data class PersonalDetailModel(val name: String, val label: String, val value: String?)

    data class MandatoryTrainingModel(val isValid: Boolean, val linkToTraining: String)

    data class UnlockOptionModel(val optionName: String, val title: String, val isPending: Boolean)
}
