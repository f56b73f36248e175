/*
 * Short view helpers: visibility switches, tints from a theme attribute or a colour int, and a
 * snackbar shortcut that hands off to SnackbarHelper.
 */
package net.pridaria.v3.extensions

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat

import net.pridaria.v3.presentation.base.SnackbarTheme
import net.pridaria.v3.presentation.base.helper.SnackbarHelper
import net.pridaria.v3.presentation.base.util.AttrHelper

fun View.setVisible(visible: Boolean) {
    // false means GONE, which frees the view's layout space; invisible() instead keeps the space
    // and only hides the view.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.show() = setVisible(true)

fun View.hide() = setVisible(false)

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun ImageView.setTintByAttr(@AttrRes attr: Int) {
    // AttrHelper resolves the attribute against the theme of this view's context.
    imageTintList = ColorStateList.valueOf(AttrHelper.getColor(context, attr))
}

fun View.setBackgroundTintByColorInt(@ColorInt color: Int) {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
}

fun Activity.showSnackBar(view: View, message: CharSequence, duration: Int, theme: SnackbarTheme) {
    SnackbarHelper.showMessage(view, message, duration, theme)
}
