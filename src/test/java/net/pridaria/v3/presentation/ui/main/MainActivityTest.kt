/*
 * Checks the main screen's first load against the BackendTest server and checks that destroying it
 * mid-load shows no error.
 */
package net.pridaria.v3.presentation.ui.main

import androidx.recyclerview.widget.RecyclerView

import net.pridaria.v3.BackendTest
import net.pridaria.v3.R
import net.pridaria.v3.presentation.ui.main.view.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class MainActivityTest : BackendTest() {

    @Test
    fun opensOnTheRentalsAndPlacesOfTheServer() {
        val activity = launch(MainActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.main_recyclerview)
        // The text of a place shows that the places have arrived.
        waitUntil { list.texts().any { it.contains("Central Station") } }

        val texts = list.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("10231", "4711", "20877", "Parked", "Coffee 2 for 1 at Cafe Kette", "5 free bikes")))
        // Five items is the sum of what the server holds: two rentals, two places and one booking.
        assertEquals("two rentals, two places, one booking", 5, list.adapter!!.itemCount)
    }

    @Test
    fun closingDuringALoadShowsNoError() {
        // Holding the backend's lock means the screen is created and destroyed before any request
        // can be answered.
        synchronized(backend) { Robolectric.buildActivity(MainActivity::class.java).setup().destroy() }
        // After the lock is released, late answers get time to arrive; none of them may lead to a
        // toast.
        Thread.sleep(300)
        waitUntil { true }
        assertNull(ShadowToast.getLatestToast())
    }
}
