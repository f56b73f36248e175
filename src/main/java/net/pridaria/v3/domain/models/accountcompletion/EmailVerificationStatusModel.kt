/*
 * Holds whether the email is verified and, when given, the earliest time another mail may be sent.
 */
package net.pridaria.v3.domain.models.accountcompletion

import java.util.Date

data class EmailVerificationStatusModel(val isValid: Boolean, val earliestNextPossibleSendTime: Date?)
