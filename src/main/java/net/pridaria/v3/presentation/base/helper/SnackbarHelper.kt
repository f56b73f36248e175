/*
 * Shows a snackbar in a SnackbarTheme colour and returns it.
 */
package net.pridaria.v3.presentation.base.helper

import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import net.pridaria.v3.presentation.base.SnackbarTheme

object SnackbarHelper {

    @JvmStatic
    fun showMessage(view: View, message: CharSequence, duration: Int, theme: SnackbarTheme): Snackbar =
        Snackbar.make(view, message, duration).apply {
            // this.view is the snackbar's own view, not the parameter, so the colour lands on the
            // bar itself.
            this.view.setBackgroundColor(ContextCompat.getColor(view.context, theme.backgroundColor))
            show()
        }
}
