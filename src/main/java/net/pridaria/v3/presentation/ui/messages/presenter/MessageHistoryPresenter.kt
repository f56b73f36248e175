/*
 * Drives the message history view. refresh calls showLoading and then waits for both the message
 * list and the branding. It hands the two to setData as one MessagesWithBranding on the main
 * thread. doFinally calls completed after either success or error. onResume is simply a refresh,
 * and close only asks the view to finish.
 */
package net.pridaria.v3.presentation.ui.messages.presenter

import io.reactivex.Single
import io.reactivex.functions.BiFunction

import net.pridaria.v3.data.net.MessagesApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.domain.interactors.messages.MessagesWithBranding
import net.pridaria.v3.extensions.onMainThread
import net.pridaria.v3.presentation.ui.messages.view.IMessageHistoryView

import timber.log.Timber

/** Loads on every resume; leaving the screen marks the messages as read. */
class MessageHistoryPresenter(private val view: IMessageHistoryView, private val api: MessagesApi, private val pridariaApi: PridariaApi) :
    IMessageHistoryPresenter {

    override fun onResume() = refresh()

    override fun refresh() {
        view.showLoading()
        // zip emits only when both requests succeed; if either fails, showError receives that
        // error and setData is not called.
        Single.zip(api.getMessages(), pridariaApi.getBranding(), BiFunction(::MessagesWithBranding))
            .onMainThread()
            .doFinally(view::completed)
            .subscribe(view::setData, view::showError)
    }

    override fun close() = view.finish()

    override fun onUserClosesScreen() {
        // The server's answer is ignored and a failure is only logged, so the view is never told
        // whether marking worked.
        api.markAllRead().onMainThread().subscribe({}, { Timber.e(it, "cannot mark messages read") })
    }
}
