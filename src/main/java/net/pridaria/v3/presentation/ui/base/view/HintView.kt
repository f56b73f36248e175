/*
 * Text view that starts with the info icon, which can be tinted with the branding's primary color,
 * and takes its text as a string or a resource id.
 */
package net.pridaria.v3.presentation.ui.base.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import net.pridaria.v3.R
import net.pridaria.v3.domain.models.branding.BrandingModel

/** A hint: an info icon before its description text. */
class HintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        // The start position follows layout direction, so the icon sits on the right in
        // right-to-left locales.
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_info, 0, 0, 0)
    }

    fun tintPrimary(branding: BrandingModel) =
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(branding.primary))

    fun setDescriptionText(text: String) = setText(text)

    fun setDescriptionText(@StringRes text: Int) = setText(text)
}
