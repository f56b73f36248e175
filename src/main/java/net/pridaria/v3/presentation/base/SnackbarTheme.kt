/*
 * Names the two snackbar styles, each holding the colour resource for its background.
 */
package net.pridaria.v3.presentation.base

import androidx.annotation.ColorRes

import net.pridaria.v3.R

enum class SnackbarTheme(@ColorRes val backgroundColor: Int) {
    INFO_SCHEMA(R.color.snackbar_info),
    ERROR_SCHEMA(R.color.snackbar_error)
}
