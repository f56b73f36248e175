/*
 * Actions the message history screen forwards to its presenter.
 */
package net.pridaria.v3.presentation.ui.messages.presenter

interface IMessageHistoryPresenter {
    fun onResume()
    fun refresh()
    fun close()
    fun onUserClosesScreen()
}
