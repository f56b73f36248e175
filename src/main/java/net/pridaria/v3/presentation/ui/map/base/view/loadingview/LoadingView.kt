/*
 * Builds its progress bar, error text and retry button in code, stacked and centred, and switches
 * between a loading state and an error state. completed() hides the whole view, and the retry
 * button forwards to the listener.
 */
package net.pridaria.v3.presentation.ui.map.base.view.loadingview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import net.pridaria.v3.R
import net.pridaria.v3.extensions.hide
import net.pridaria.v3.extensions.setVisible
import net.pridaria.v3.extensions.show
import net.pridaria.v3.presentation.error.ErrorMessageFactory

/** A progress indicator, or an error message with a retry button. */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), ILoadingView {

    /**
     * Null means retry taps do nothing.
     */
    var onRetryClickedListener: ILoadingView.OnRetryClickedListener? = null

    private val progress = ProgressBar(context)
    private val errorText = TextView(context)
    private val retryButton = Button(context).apply { setText(R.string.loadingView_retry) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(progress)
        addView(errorText)
        addView(retryButton)
        retryButton.setOnClickListener { onRetryClicked() }
    }

    /**
     * A null message means the loading state.
     */
    override fun showLoading() = showState(null)

    override fun completed() = hide()

    override fun showError(throwable: Throwable) = showState(ErrorMessageFactory.create(context, throwable))

    override fun onRetryClicked() {
        onRetryClickedListener?.onRetryClicked()
    }

    private fun showState(error: String?) {
        // Shows the view again, since completed() may have hidden it, then picks either the
        // progress bar or the error and retry pair.
        show()
        progress.setVisible(error == null)
        errorText.setVisible(error != null)
        retryButton.setVisible(error != null)
        errorText.text = error
    }
}
