package net.pridaria.v3.presentation.ui.dialog.base.loadconfirmation.interfaces

import net.pridaria.v3.presentation.ui.map.base.view.loadingview.ILoadingView

interface IBaseLoadConfirmDialog {
    fun showLoading()
    fun completed()
    fun showError(throwable: Throwable)
    fun setOnRetryClickListener(onRetryClickListener: ILoadingView.OnRetryClickedListener)
}
