package net.pridaria.v3.presentation.ui.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent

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
        val intent = Intent().putExtra("msg_title", "Bike returned").putExtra("msg_body", "Thanks for riding.")
            .putExtra("msg_collapse_key", "return").putExtra("action_type", actionType).putExtra("action_param", "/rentals/501")
        Robolectric.buildService(PushMessagingService::class.java, intent).create().startCommand(0, 1)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).getNotification("return", 0)
    }

    @Test
    fun deeplinkPushIsPostedByCollapseKeyAndOpensLink() {
        val notification = push("DeepLink")
        assertEquals("Bike returned", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Thanks for riding.", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        assertEquals("https://app.velo.example/rentals/501", shadowOf(notification.contentIntent).savedIntent.dataString)
    }

    @Test
    fun otherPushHasNoTapTarget() {
        assertNull(push("info").contentIntent)
    }
}
