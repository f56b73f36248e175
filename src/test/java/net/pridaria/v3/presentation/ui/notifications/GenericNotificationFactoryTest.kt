/*
 * Delivers a push through the Firebase broadcast path into PushMessagingService and reads back the
 * notification it posts. push builds the receive intent with title, body, collapse key, action
 * type and parameter, lets FcmBroadcastProcessor turn it into a service start, and then runs that
 * service start by hand. The posted notification is read from the notification manager by the
 * collapse key as tag and id 0.
 */
package net.pridaria.v3.presentation.ui.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import com.google.firebase.messaging.FcmBroadcastProcessor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GenericNotificationFactoryTest {

    private fun push(actionType: String): Notification {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("msg_title", "Bike returned").putExtra("msg_body", "Thanks for riding.")
            .putExtra("msg_collapse_key", "return").putExtra("action_type", actionType).putExtra("action_param", "/rentals/501")
        FcmBroadcastProcessor(app).process(intent)
        // Robolectric only records service starts, so the recorded intent is passed to a service
        // the test builds and starts itself.
        Robolectric.buildService(PushMessagingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Polls for up to 100 × 50 ms, five seconds, because the notification may be posted after
        // startCommand returns; if none arrives, the lookup below gives null.
        repeat(100) { if (manager.allNotifications.isEmpty()) Thread.sleep(50) }
        return manager.getNotification("return", 0)
    }

    @Test
    fun deeplinkPushIsPostedByCollapseKeyAndOpensLink() {
        val notification = push("DeepLink")
        assertEquals("Bike returned", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Thanks for riding.", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        // A DeepLink push opens a link built from a base address and the action parameter
        // "/rentals/501".
        assertEquals("https://app.velo.example/rentals/501", shadowOf(notification.contentIntent).savedIntent.dataString)
    }

    @Test
    fun otherPushHasNoTapTarget() {
        // An action type other than DeepLink leaves the notification without a content intent.
        assertNull(push("info").contentIntent)
    }
}
