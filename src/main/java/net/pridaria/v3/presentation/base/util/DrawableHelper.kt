/*
 * Turns a drawable resource, vectors included, into an ARGB_8888 bitmap of its intrinsic size.
 */
package net.pridaria.v3.presentation.base.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

object DrawableHelper {

    /** Draws the drawable (vector or not) at its own size; null if it has none. */
    fun getBitmapFromVectorDrawable(context: Context, @DrawableRes res: Int): Bitmap? {
        val drawable = AppCompatResources.getDrawable(context, res) ?: return null
        // Colour and some other drawables report -1 or 0 as their size, and createBitmap rejects a
        // width or height of 0 or less, so such drawables give null instead.
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return null
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}
