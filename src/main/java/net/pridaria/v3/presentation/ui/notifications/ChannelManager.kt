/*
 * Supplies the id of the rental notices notification channel, creating the channel with default
 * importance and a localized name whenever the id is asked for.
 */
package net.pridaria.v3.presentation.ui.notifications

import android.content.Context

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

import net.pridaria.v3.R

object ChannelManager {

    private const val RENTAL_NOTICES = "rental_notices"

    /** Registers the channel (if not yet) and returns its id. */
    fun getRentalNoticesChannelId(context: Context): String {
        // Runs on every call. With an existing id the platform keeps the channel and at most
        // updates its name, and below Android O the compat call does nothing.
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder(RENTAL_NOTICES, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.notification_channel_rentalNotices))
                .build())
        return RENTAL_NOTICES
    }
}
