/*
 * A base dialog that inflates a layout chosen by the subclass, binds it with ButterKnife, drops
 * the title bar and stretches the window to full width. It then swaps a content view for a loading
 * view. Subclasses supply `layout` and `getWrappingDialogLayout`, and must assign `loadingView`
 * while the view is created: `showLoading` and `setOnRetryClickListener` dereference it with `!!`,
 * while the other loading calls skip a null one. `onDestroyView` unbinds and clears `loadingView`.
 */
package net.pridaria.v3.presentation.ui.dialog.base.loadconfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import butterknife.ButterKnife
import butterknife.Unbinder

import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment

import net.pridaria.v3.extensions.hide
import net.pridaria.v3.extensions.show
import net.pridaria.v3.presentation.ui.dialog.base.loadconfirmation.interfaces.IBaseLoadConfirmDialog
import net.pridaria.v3.presentation.ui.map.base.view.loadingview.ILoadingView
import net.pridaria.v3.presentation.ui.map.base.view.loadingview.LoadingView

import timber.log.Timber

abstract class BaseLoadConfirmDialog : RxAppCompatDialogFragment(), IBaseLoadConfirmDialog {

    internal var loadingView: LoadingView? = null

    private var unbinder: Unbinder? = null

    abstract val layout: Int

    abstract fun getWrappingDialogLayout(): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layout, container)
        unbinder = ButterKnife.bind(this, view)

        try {
            // Removes the dialog's title bar. A NullPointerException here is only logged, so view
            // creation still returns the inflated view.
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        } catch (e: NullPointerException) {
            Timber.e(e, "cannot hide title")
        }

        return view
    }

    override fun onStart() {
        super.onStart()

        // Done in `onStart` because the dialog's window exists by then. The width fills the parent
        // and the height wraps the content.
        dialog?.run {
            window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        loadingView = null
    }

    override fun showError(throwable: Throwable) {
        loadingView?.showError(throwable)
    }

    /**
     * Shows the loading indicator and hides the subclass's content view, so only one of them is
     * visible.
     */
    override fun showLoading() {
        loadingView!!.showLoading()
        getWrappingDialogLayout().hide()
    }

    /**
     * The reverse of `showLoading`: the content comes back and the dialog stays open.
     */
    fun hideLoading() {
        getWrappingDialogLayout().show()

        loadingView?.completed()
    }

    /**
     * Unlike `hideLoading`, this ends the loading state and closes the whole dialog.
     */
    override fun completed() {
        loadingView?.completed()

        dismiss()
    }

    override fun setOnRetryClickListener(onRetryClickListener: ILoadingView.OnRetryClickedListener) {
        loadingView!!.onRetryClickedListener = onRetryClickListener
    }

    companion object {
        const val TAG = "BaseLoadConfirmDialog"
    }
}
