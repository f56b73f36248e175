/*
 * Holds a domain's colours as strings and parses each one to an Android colour int on every read.
 */
package net.pridaria.v3.domain.models.branding

import android.graphics.Color

/**
 * The look of one domain (operator): colours as "#RRGGBB".
 */
data class BrandingModel(
    val domain: String,
    val primaryColor: String,
    val linkColor: String,
    val alertColor: String,
    val primaryTextColor: String
) {
    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
     * value fails where it is read.
     */
    val primary: Int get() = Color.parseColor(primaryColor)
    val link: Int get() = Color.parseColor(linkColor)
    val alert: Int get() = Color.parseColor(alertColor)
    val primaryText: Int get() = Color.parseColor(primaryTextColor)
}
