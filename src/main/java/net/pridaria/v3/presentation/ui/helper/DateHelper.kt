/*
 * Formats a date with the device's date and time formats, joined by a space.
 */
package net.pridaria.v3.presentation.ui.helper

import android.content.Context
import android.text.format.DateFormat

import java.util.Date

import javax.inject.Inject

class DateHelper @Inject constructor() {

    fun formatDateTime(context: Context, date: Date): String =
        DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date)
}
