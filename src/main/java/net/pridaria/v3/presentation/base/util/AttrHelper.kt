/*
 * Reads a colour from the context's theme by resolving an attribute, with references followed
 * through to the final value.
 */
package net.pridaria.v3.presentation.base.util

import android.content.Context
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

object AttrHelper {

    @JvmStatic
    @ColorInt
    fun getColor(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.data
    }
}
