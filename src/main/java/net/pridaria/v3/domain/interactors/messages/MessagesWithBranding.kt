/*
 * Bundles the message list with a branding so both travel as one value.
 */
package net.pridaria.v3.domain.interactors.messages

import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.domain.models.message.MessageModel

data class MessagesWithBranding(val messages: List<MessageModel>, val branding: BrandingModel)
