/*
 * A loading and error surface with a retry hook; OnRetryClickedListener lets callers pass retry
 * actions as lambdas.
 */
package net.pridaria.v3.presentation.ui.map.base.view.loadingview

interface ILoadingView {
    fun showLoading()
    fun completed()
    fun showError(throwable: Throwable)
    fun onRetryClicked()

    fun interface OnRetryClickedListener {
        fun onRetryClicked()
    }
}
