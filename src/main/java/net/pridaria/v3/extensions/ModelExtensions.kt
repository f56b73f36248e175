package net.pridaria.v3.extensions

import java.util.Date

import net.pridaria.v3.data.base.TrueTime
import net.pridaria.v3.domain.models.booking.BookingModel

/** A booking whose expiry time has come counts as expired. */
fun BookingModel.isExpired(): Boolean = !TrueTime.getDate().before(expiryDate)

/** Milliseconds from other to this date. */
operator fun Date.minus(other: Date): Long = time - other.time
