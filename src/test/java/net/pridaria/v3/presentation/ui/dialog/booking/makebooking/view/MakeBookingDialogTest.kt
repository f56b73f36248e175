/*
 * Opens the booking dialog from the first place row of the main list, chooses bike counts and
 * books them. In the first test, confirming twice goes from selection to cost overview to booking;
 * in the second, back goes from the cost overview to selection and then closes. The click helper
 * presses a control inside one row of the dialog's bike-type list.
 */
package net.pridaria.v3.presentation.ui.dialog.booking.makebooking.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.pridaria.v3.BackendTest
import net.pridaria.v3.R
import net.pridaria.v3.presentation.ui.main.view.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MakeBookingDialogTest : BackendTest() {

    private lateinit var activity: MainActivity
    /**
     * Both getters look up their view again on each read, so they reflect the activity's current
     * state.
     */
    private val dialog get() = activity.supportFragmentManager.findFragmentByTag(MakeBookingDialog.TAG)
    private val list get() = activity.findViewById<RecyclerView>(R.id.main_recyclerview)

    private fun openAtCentralStation(): View {
        activity = launch(MainActivity::class.java)
        waitUntil { list.adapter!!.itemCount == 5 }
        list.findViewById<View>(R.id.place_book_button).performClick()
        // The "City bike" text shows that the dialog has bound its bike types.
        waitUntil { dialog?.view?.texts()?.contains("City bike") == true }
        return dialog!!.requireView()
    }

    /**
     * row is a child index of the currently laid-out rows, not an adapter position.
     */
    private fun View.click(id: Int, row: Int = 0) =
        findViewById<RecyclerView>(R.id.dialog_reservation_recyclerview).getChildAt(row).findViewById<View>(id).performClick()

    @Test
    fun selectedBikesAreBookedAfterTheCostsWereShown() {
        val view = openAtCentralStation()
        val confirm = view.findViewById<View>(R.id.dialog_reservation_confirm_btn)
        // With no bikes selected, confirming is disabled.
        assertFalse(confirm.isEnabled)
        // Four increments on the first row settle at 3, and a decrement on the second row stays at
        // 0.
        repeat(4) { view.click(R.id.biketype_plus) }
        view.click(R.id.biketype_minus, 1)
        waitUntil { view.texts().containsAll(listOf("3", "0")) }
        assertTrue(confirm.isEnabled)

        confirm.performClick()
        // The first confirm only shows the total, €3.00 for three bikes, and books nothing yet.
        waitUntil { view.texts().contains("Booking costs: €3.00") }
        confirm.performClick()
        // Booking adds a sixth item to the main list.
        waitUntil { dialog == null && list.adapter!!.itemCount == 6 }
        // Central Station's five free bikes drop to 2 after three are booked.
        assertEquals(2, backend.find("places", "uid", 7001)["available"].asInt)
    }

    @Test
    fun backGoesFromConfirmationToSelectionThenCloses() {
        val view = openAtCentralStation()
        view.click(R.id.biketype_plus)
        view.findViewById<View>(R.id.dialog_reservation_confirm_btn).performClick()
        waitUntil { view.texts().contains("Booking costs: €1.00") }

        // From the cost overview, the cancel button goes back to the bike selection with the count
        // of 1 kept.
        view.findViewById<View>(R.id.dialog_reservation_cancel_btn).performClick()
        waitUntil { view.texts().containsAll(listOf("+", "1")) }
        assertFalse(view.texts().contains("Booking costs: €1.00"))
        assertTrue(view.texts().contains("€1.00 per booked bike"))
        // From the selection page, the same button closes the dialog.
        view.findViewById<View>(R.id.dialog_reservation_cancel_btn).performClick()
        waitUntil { dialog == null }
    }
}
