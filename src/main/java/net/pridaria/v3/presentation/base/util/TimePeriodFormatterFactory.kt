/*
 * Renders the gap between two dates as hours, minutes and seconds through Phrase patterns, in a
 * short and a long wording.
 */
package net.pridaria.v3.presentation.base.util

import android.content.Context

import com.squareup.phrase.Phrase

import java.util.Date

import net.pridaria.v3.R

/**
 * Formats the time between two dates; a negative period counts as zero.
 */
object TimePeriodFormatterFactory {

    @JvmStatic
    fun createTimePeriodAsString(context: Context, from: Date, to: Date): String = format(context, R.string.time_period_short, from, to)

    @JvmStatic
    fun createLongTimePeriodAsString(context: Context, from: Date, to: Date): String = format(context, R.string.time_period_long, from, to)

    /** first is the short version, second the long one. */
    @JvmStatic
    fun createTimePeriodAsPair(context: Context, from: Date, to: Date): Pair<String, String> =
        Pair(createTimePeriodAsString(context, from, to), createLongTimePeriodAsString(context, from, to))

    private fun format(context: Context, pattern: Int, from: Date, to: Date): String {
        // Example: 3,725,400 ms give 3725 s, so hours 1, minutes 02, seconds 05; hours are neither
        // padded nor capped at 24, and a to before from gives 0, 00 and 00.
        val seconds = maxOf(0L, (to.time - from.time) / 1000)
        // Phrase rejects a put for a key the pattern lacks, so both patterns must name hours,
        // minutes and seconds.
        return Phrase.from(context, pattern)
            .put("hours", (seconds / 3600).toString())
            .put("minutes", "%02d".format(seconds / 60 % 60))
            .put("seconds", "%02d".format(seconds % 60))
            .format().toString()
    }
}
