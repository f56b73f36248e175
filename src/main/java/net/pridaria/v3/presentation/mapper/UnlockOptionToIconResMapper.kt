/*
 * Maps an unlock option's name to an icon: exactly "CREDIT_CARD" gets the card icon, and any other
 * name gets the generic icon, including an empty or lower-case one.
 */
package net.pridaria.v3.presentation.mapper

import androidx.annotation.DrawableRes

import net.pridaria.v3.R

class UnlockOptionToIconResMapper {

    @DrawableRes
    fun getIconResFromOption(optionName: String): Int = when (optionName) {
        "CREDIT_CARD" -> R.drawable.icon_unlock_creditcard
        else -> R.drawable.icon_unlock_other
    }
}
