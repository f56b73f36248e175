/*
 * Opens booking 9001 from the BackendTest server and checks the detail texts, the expired and
 * free-cancellation case, and a load that fails. open waits until the bike line has appeared and
 * then returns the content root for text checks. Tests that change the booking do so before
 * calling open, so the screen loads the changed record.
 */
package net.pridaria.v3.presentation.ui.booking.view

import android.os.Looper
import android.view.View

import java.time.Duration

import net.pridaria.model.id.BookingId
import net.pridaria.v3.BackendTest
import net.pridaria.v3.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class BookingDetailActivityTest : BackendTest() {

    private fun open(): View {
        val intent = BookingDetailActivity.createStartIntent(RuntimeEnvironment.getApplication(), BookingId(9001))
        val root = launch(BookingDetailActivity::class.java, intent).findViewById<View>(android.R.id.content)
        // The "1 × E-bike" line signals that the booking data has been bound.
        waitUntil { root.texts().contains("1 × E-bike") }
        return root
    }

    @Test
    fun showsTheBookingWithItsTimeLeftAndCancellationPrice() {
        val texts = open().texts()
        // Passing the texts as the message makes a failed check print everything that was shown.
        assertTrue(texts.toString(), texts.containsAll(listOf("7001\nCentral Station", "BK-4821", "Time remaining",
            "Cancelling this booking costs €1.50 after 5 free minutes.", "1 booked bike")))
    }

    @Test
    fun expiredBookingWithFreeCancellation() {
        backend.find("bookings", "bookingId", 9001).apply {
            // With an expiry at the server's current time, the booking counts as expired as soon
            // as it loads.
            addProperty("expiryDate", backend.now())
            addProperty("cancelationFree", true)
        }
        val root = open()
        assertTrue(root.texts().contains("Booking expired"))
        // When cancellation is free, the price hint is hidden and the title is disabled.
        assertFalse(root.findViewById<View>(R.id.booking_detail_price_hint).isShown)
        assertFalse(root.findViewById<View>(R.id.booking_detail_title).isEnabled)
    }

    @Test
    fun aFailedLoadShowsItsErrorOnceWhileTheTimeTicks() {
        // No booking with id 1 exists on the server, so the load fails.
        launch(BookingDetailActivity::class.java, BookingDetailActivity.createStartIntent(RuntimeEnvironment.getApplication(), BookingId(1)))
        waitUntil { ShadowToast.shownToastCount() > 0 }
        // Three seconds of main-looper time pass so the countdown ticks several times, yet the
        // error toast must still have been shown only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
