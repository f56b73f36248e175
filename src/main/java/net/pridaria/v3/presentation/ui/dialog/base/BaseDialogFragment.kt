/*
 * Base for Rx-lifecycle dialog fragments; subclasses must supply layout.
 */
package net.pridaria.v3.presentation.ui.dialog.base

import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment

abstract class BaseDialogFragment : RxAppCompatDialogFragment() {

    abstract val layout: Int
}
