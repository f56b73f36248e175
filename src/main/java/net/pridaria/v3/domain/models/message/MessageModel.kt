/*
 * One message as MessagesApi returns it, with its isRead flag.
 */
package net.pridaria.v3.domain.models.message

data class MessageModel(val id: Long, val title: String, val text: String, val isRead: Boolean)
