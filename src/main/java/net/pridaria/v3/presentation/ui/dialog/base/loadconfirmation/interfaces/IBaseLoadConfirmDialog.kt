/*
 * The loading, success, error and retry surface shared by the booking dialogs, plus the fragment
 * lifecycle that presenters bind their requests to.
 */
package net.pridaria.v3.presentation.ui.dialog.base.loadconfirmation.interfaces

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent

import net.pridaria.v3.presentation.ui.map.base.view.loadingview.ILoadingView

interface IBaseLoadConfirmDialog : LifecycleProvider<FragmentEvent> {
    fun showLoading()
    fun completed()
    fun showError(throwable: Throwable)
    fun setOnRetryClickListener(onRetryClickListener: ILoadingView.OnRetryClickedListener)
}
