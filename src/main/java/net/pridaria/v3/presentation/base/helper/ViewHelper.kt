/*
 * Visibility switches for Java callers that accept a null view and then do nothing; hidden always
 * means GONE.
 */
package net.pridaria.v3.presentation.base.helper

import android.view.View

object ViewHelper {

    @JvmStatic
    fun showIf(condition: Boolean, view: View?) {
        view?.visibility = if (condition) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun hideIf(condition: Boolean, view: View?) = showIf(!condition, view)

    @JvmStatic
    fun show(view: View?) = showIf(true, view)
}
