/*
 * Builds and posts a notification from a map of push message fields. Title and body become the
 * notification text, an optional vector badge becomes the large icon, and an action type of
 * "deeplink" adds a tap intent whose URI is the fixed host prefix plus action_param. The
 * notification is posted with the collapse key as its tag and id 0, so a later message with the
 * same key replaces the earlier one. The built Notification is also returned to the caller.
 */
package net.pridaria.v3.presentation.ui.notifications.sms

import android.app.ActivityOptions
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import javax.inject.Inject
import javax.inject.Singleton

import net.pridaria.v3.R
import net.pridaria.v3.presentation.base.util.DrawableHelper
import net.pridaria.v3.presentation.ui.notifications.ChannelManager
import net.pridaria.v3.presentation.ui.notifications.INotificationFactory

@Singleton
class GenericNotificationFactory @Inject constructor(
    private val context: Context

) : INotificationFactory<Map<String, String>> {

    override fun showNotification(manager: NotificationManagerCompat, messageData: Map<String, String>): Notification {
        // Any key that is absent yields null, and a null title or body leaves that field empty on
        // the builder.
        val msgTitle = messageData["msg_title"]
        val msgText = messageData["msg_body"]
        val collapseKey = messageData["msg_collapse_key"]
        val actionType = messageData["action_type"]
        val actionParam = messageData["action_param"]

        val notificationBuilder = NotificationCompat.Builder(context, ChannelManager.getRentalNoticesChannelId(context))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(msgTitle)
            .setContentText(msgText)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(msgText))

        // Large icon and badge type are set only when the helper returns a bitmap; a null result
        // leaves the default icons.
        DrawableHelper
            .getBitmapFromVectorDrawable(context, R.drawable.notification_badge)
            ?.let {
                notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE).setLargeIcon(it)
            }

        // The comparison ignores case and returns false for a null action_type, so a message
        // without this action gets no content intent and tapping it does nothing.
        if ("deeplink".equals(actionType, ignoreCase = true)) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // action_param is appended directly after the host, so it is expected to begin
                // with a path, e.g. "/rentals".
                data = Uri.parse("https://app.velo.example$actionParam")
            }
            // On Android 14 and later the creator explicitly allows a background activity start
            // for this PendingIntent; older versions pass no options.
            val optionBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                ActivityOptions.makeBasic()
                    .setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                    .toBundle()
            else
                null
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE, optionBundle)
            notificationBuilder.setContentIntent(pendingIntent)
        }

        val notification = notificationBuilder.build()

        // A null collapse key is also a valid tag, so all messages without a key share tag null
        // with id 0 and replace each other.
        manager.notify(collapseKey, 0, notification)

        return notification
    }
}
