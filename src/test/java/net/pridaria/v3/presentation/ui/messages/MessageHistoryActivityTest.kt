/*
 * Reaches the message history from the main menu, checks the read and unread styling, and checks
 * that leaving the screen marks all messages read on the server. The screen is built with an
 * activity controller so the test can drive pause and stop itself after close. A second test stops
 * the server and expects the unreachable-server text.
 */
package net.pridaria.v3.presentation.ui.messages

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.pridaria.v3.BackendTest
import net.pridaria.v3.R
import net.pridaria.v3.presentation.ui.main.view.MainActivity
import net.pridaria.v3.presentation.ui.messages.view.MessageHistoryActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MessageHistoryActivityTest : BackendTest() {

    @Test
    fun listsMessagesAndMarksThemReadOnLeaving() {
        val main = launch(MainActivity::class.java)
        shadowOf(main).clickMenuItem(R.id.menu_messages)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MessageHistoryActivity::class.java.name, intent.component!!.className)

        // Building the screen through a controller leaves pause and stop to the test.
        val controller = Robolectric.buildActivity(MessageHistoryActivity::class.java, intent).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_messagehistory)
        waitUntil { list.texts().containsAll(listOf("Welcome", "New station")) }
        val titles = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.item_title) }
        // The first, already read message must not use the unread colour constant, while the
        // second must use it.
        assertNotEquals("read", 0xFF1565C0.toInt(), titles[0].currentTextColor)
        assertEquals("unread", 0xFF1565C0.toInt(), titles[1].currentTextColor)

        activity.findViewById<View>(R.id.close_button).performClick()
        assertTrue(activity.isFinishing)
        // Finishing alone does not drive the lifecycle in Robolectric, so pause and stop are
        // called here before the server check.
        controller.pause().stop()
        // Every message on the server must end up with isRead set.
        waitUntil { backend.objects("messages").all { it["isRead"].asBoolean } }
    }

    @Test
    fun errorShowsSnackbar() {
        // With the server stopped, the request fails and the snackbar shows the unreachable-server
        // text.
        backend.stop()
        val activity = launch(MessageHistoryActivity::class.java)
        val root = activity.findViewById<View>(R.id.layout_root)
        waitUntil { root.texts().contains("The server cannot be reached. Please try again.") }
    }
}
