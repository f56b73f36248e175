/*
 * Carries a rental together with its elapsed time in seconds for building notices.
 */
package net.pridaria.v3.presentation.ui.rental.notification

import android.content.Context

import java.util.Date

import net.pridaria.v3.domain.models.rental.RentalModel
import net.pridaria.v3.presentation.base.util.TimePeriodFormatterFactory

data class RentalModelWithTime(val rentalModel: RentalModel, val timeInSeconds: Long) {

    /**
     * Formats the seconds as the span from the epoch to the epoch plus that time. For example, 90
     * gives the period from 0 ms to 90,000 ms.
     */
    fun getRentalDurationDescription(context: Context): CharSequence =
        TimePeriodFormatterFactory.createLongTimePeriodAsString(context, Date(0), Date(timeInSeconds * 1000))
}
