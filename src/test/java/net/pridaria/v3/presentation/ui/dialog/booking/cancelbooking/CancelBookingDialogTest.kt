/*
 * Opens the cancel dialog from the active-booking row of the main list and checks three paths:
 * confirming, dismissing while the server is still answering, and retrying after a failed cancel.
 * open holds the backend's lock while it clicks, so the test can act before the dialog's requests
 * are answered. Server effects are checked through the booking and place records.
 */
package net.pridaria.v3.presentation.ui.dialog.booking.cancelbooking

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.plugins.RxJavaPlugins

import net.pridaria.v3.BackendTest
import net.pridaria.v3.R
import net.pridaria.v3.presentation.ui.main.view.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Test

class CancelBookingDialogTest : BackendTest() {

    private lateinit var activity: MainActivity
    private lateinit var list: RecyclerView
    /**
     * Looked up again on every call, so the result is null once the dialog has closed.
     */
    private fun dialog() = activity.supportFragmentManager.findFragmentByTag(CancelBookingDialog.TAG)

    /** Opens the dialog of the booking; beforeAnswers runs while the server holds its answers. */
    private fun open(beforeAnswers: () -> Unit = {}) {
        activity = launch(MainActivity::class.java)
        list = activity.findViewById(R.id.main_recyclerview)
        // The main list is expected to hold five items, with the booking at adapter position 3.
        waitUntil { list.adapter!!.itemCount == 5 }
        list.scrollToPosition(3)
        // Scrolling alone does not bind the row, so the test waits for its view holder before
        // clicking inside it.
        waitUntil { list.findViewHolderForAdapterPosition(3) != null }
        // The click and beforeAnswers both run inside this block, so any answers that depend on
        // the lock arrive only after the block ends.
        synchronized(backend) {
            // findViewById returns the first matching view in the list, which is the cancel button
            // of the only booking row.
            list.findViewById<View>(R.id.list_item_active_booking_cancel_btn).performClick()
            beforeAnswers()
        }
    }

    @Test
    fun confirmCancelsTheBookingOnTheServerAndCloses() {
        open()
        waitUntil { dialog()?.view?.texts()?.contains("Cancelling now costs €1.50 after 5 free minutes.") == true }

        dialog()!!.requireView().findViewById<View>(R.id.dialog_reservation_cancel_book_btn).performClick()
        // The list shrinks from five items to four once the booking is gone.
        waitUntil { dialog() == null && list.adapter!!.itemCount == 4 }
        assertEquals(0, backend.array("bookings").size())
        // Cancelling returns the booked bike to place 7001, which then has 6 available.
        assertEquals(6, backend.find("places", "uid", 7001)["available"].asInt)
    }

    @Test
    fun keepBeforeTheAnswersArriveClosesWithoutLateCalls() {
        val crashes = mutableListOf<Throwable>()
        // Errors that RxJava cannot deliver are collected here instead of being thrown, so late
        // calls after the dismissal show up in the check below.
        RxJavaPlugins.setErrorHandler { crashes += it }
        open {
            waitUntil { dialog() != null }
            // The dialog is dismissed while the server is still holding its answers.
            dialog()!!.requireView().findViewById<View>(R.id.dialog_reservation_cancel_cancel_btn).performClick()
            waitUntil { dialog() == null }
        }
        // After the lock is released, the held answers have time to arrive and be handled before
        // the checks.
        Thread.sleep(300)
        waitUntil { true }
        // The global handler is reset so it does not carry over into other tests.
        RxJavaPlugins.reset()
        assertEquals(emptyList<Throwable>(), crashes)
        // Keeping the booking means it is still on the server.
        assertEquals(1, backend.array("bookings").size())
    }

    @Test
    fun retryAfterAFailedCancelAsksTheServerAgain() {
        open()
        waitUntil { dialog()?.view?.texts()?.contains("Cancelling now costs €1.50 after 5 free minutes.") == true }
        // The booking is removed under the lock, so the server never handles a request against a
        // half-changed state.
        val booking = synchronized(backend) { backend.array("bookings").remove(0) }
        dialog()!!.requireView().findViewById<View>(R.id.dialog_reservation_cancel_book_btn).performClick()
        // The third child of the loading view is the retry control.
        val retry = dialog()!!.requireView().findViewById<ViewGroup>(R.id.dialog_loadingview).getChildAt(2)
        waitUntil { retry.isShown }
        synchronized(backend) { backend.array("bookings").add(booking) }
        retry.performClick()
        waitUntil { dialog() == null }
        assertEquals(0, backend.array("bookings").size())
    }
}
