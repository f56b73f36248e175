/*
 * Checks that tapping a rental row on the main screen starts rental detail, and that the started
 * detail screen shows the same bike number.
 */
package net.pridaria.v3.presentation.ui.info.list.rental

import androidx.recyclerview.widget.RecyclerView

import net.pridaria.v3.BackendTest
import net.pridaria.v3.R
import net.pridaria.v3.presentation.ui.main.view.MainActivity
import net.pridaria.v3.presentation.ui.rental.detail.view.RentalDetailActivity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RentalItemTest : BackendTest() {

    @Test
    fun rentalRowClickOpensItsDetailWithTheBikeNumber() {
        val list = launch(MainActivity::class.java).findViewById<RecyclerView>(R.id.main_recyclerview)
        waitUntil { list.texts().contains("20877") }
        // The second child is the rental row showing bike 20877; the click goes to its card view.
        list.getChildAt(1).findViewById<android.view.View>(R.id.rental_item_cardview).performClick()

        // The activity is started through the application context, so its intent is read from the
        // application's shadow and not from the activity's.
        val intent = shadowOf(list.context.applicationContext as android.app.Application).nextStartedActivity
        assertEquals(RentalDetailActivity::class.java.name, intent.component!!.className)
        val detail = launch(RentalDetailActivity::class.java, intent).window.decorView
        waitUntil { detail.texts().contains("20877") }
    }
}
