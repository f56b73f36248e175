/*
 * A page view for PagerDialogFragment: it inflates its layout into itself and binds views when
 * constructed, then receives the fragment's lifecycle calls through no-op hooks that subclasses
 * override.
 */
package net.pridaria.v3.presentation.ui.dialog.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import butterknife.ButterKnife

import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment

/** One page of a PagerDialogFragment; the fragment forwards its lifecycle to it. */
abstract class IDialogPage(context: Context) : FrameLayout(context) {

    init {
        View.inflate(context, getLayout(), this)
        ButterKnife.bind(this)
    }

    /**
     * Called from init, before subclass properties are initialised, so it must not read subclass
     * state.
     */
    abstract fun getLayout(): Int

    open fun onCreateView(dialogFragment: RxAppCompatDialogFragment, container: ViewGroup?, savedInstanceState: Bundle?) {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onDestroy() {}

    open fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}
}
