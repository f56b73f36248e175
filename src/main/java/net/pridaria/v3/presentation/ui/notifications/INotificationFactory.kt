/*
 * Builds a notification from data of type T, shows it through the given manager and returns it.
 */
package net.pridaria.v3.presentation.ui.notifications

import android.app.Notification

import androidx.core.app.NotificationManagerCompat

interface INotificationFactory<T> {
    fun showNotification(manager: NotificationManagerCompat, messageData: T): Notification
}
