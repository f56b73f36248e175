/*
 * Callbacks the message history presenter drives: loading, the combined result or an error,
 * completion, and closing.
 */
package net.pridaria.v3.presentation.ui.messages.view

import net.pridaria.v3.domain.interactors.messages.MessagesWithBranding

interface IMessageHistoryView {
    fun setData(data: MessagesWithBranding)
    fun showLoading()
    fun completed()
    fun showError(throwable: Throwable)
    fun finish()
}
