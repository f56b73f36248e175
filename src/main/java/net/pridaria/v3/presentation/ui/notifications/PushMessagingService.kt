/*
 * Receives Firebase push messages and passes each message's data map to the generic notification
 * factory from the application component, which shows the notification.
 */
package net.pridaria.v3.presentation.ui.notifications

import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import net.pridaria.v3.PridaRiaApplication

class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        PridaRiaApplication.get(this).component.genericNotificationFactory()
            .showNotification(NotificationManagerCompat.from(this), message.data)
    }
}
