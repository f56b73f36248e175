/*
 * Reads a color from the current theme by handing the attribute lookup to AttrHelper, and can be
 * called statically from Java.
 */
package net.pridaria.v3.presentation.ui.base

import android.content.Context

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

import net.pridaria.v3.presentation.base.util.AttrHelper

object ColorHelper {

    @JvmStatic
    @ColorInt
    fun getColorOfCurrentTheme(context: Context, @AttrRes attr: Int): Int = AttrHelper.getColor(context, attr)
}
