/*
 * Supplies the current time as a Date taken from the device clock, through one static call.
 */
package net.pridaria.v3.data.base

import java.util.Date

/**
 * The app's clock. Every time shown or compared against server times is read here.
 */
object TrueTime {

    @JvmStatic
    fun getDate(): Date = Date()
}
