/*
 * Applies a BrandingModel's colours to views through extension functions, each reading one parsed
 * colour and setting a tint or a text colour. Filled buttons get a primary background with white
 * text; outline buttons get a white background with coloured text, plus a coloured stroke when the
 * button is a MaterialButton.
 */
package net.pridaria.v3.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip

import net.pridaria.v3.domain.models.branding.BrandingModel

fun TextView.tintPrimary(branding: BrandingModel) = setTextColor(branding.primary)

fun Button.tintPrimary(branding: BrandingModel) {
    backgroundTintList = ColorStateList.valueOf(branding.primary)
    setTextColor(Color.WHITE)
}

fun Button.tintPrimaryOutlineStyle(branding: BrandingModel) = tintOutline(branding.primary)

fun Button.tintAlertOutlineStyle(branding: BrandingModel) = tintOutline(branding.alert)

/**
 * Shared by the primary and alert outline styles; a plain Button has no strokeColor, so the cast
 * yields null and only background and text change.
 */
private fun Button.tintOutline(color: Int) {
    backgroundTintList = ColorStateList.valueOf(Color.WHITE)
    setTextColor(color)
    (this as? MaterialButton)?.strokeColor = ColorStateList.valueOf(color)
}

fun Chip.tintChipIcon(branding: BrandingModel) {
    chipIconTint = ColorStateList.valueOf(branding.primary)
}

fun TextView.tintLink(branding: BrandingModel) = setTextColor(branding.link)

fun ImageView.tintLinkText(branding: BrandingModel) {
    imageTintList = ColorStateList.valueOf(branding.link)
}

fun ImageView.tintPrimaryText(branding: BrandingModel) {
    imageTintList = ColorStateList.valueOf(branding.primaryText)
}
