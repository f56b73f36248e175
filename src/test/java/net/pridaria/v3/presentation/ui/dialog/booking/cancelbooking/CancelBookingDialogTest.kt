package net.pridaria.v3.presentation.ui.dialog.booking.cancelbooking

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.pridaria.v3.BackendTest
import net.pridaria.v3.R
import net.pridaria.v3.presentation.ui.main.view.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Test

class CancelBookingDialogTest : BackendTest() {

    @Test
    fun confirmCancelsTheBookingOnTheServerAndCloses() {
        val activity = launch(MainActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.main_recyclerview)
        waitUntil { list.adapter!!.itemCount == 5 }
        list.scrollToPosition(3)
        waitUntil { list.findViewHolderForAdapterPosition(3) != null }
        list.findViewById<View>(R.id.list_item_active_booking_cancel_btn).performClick()
        val dialog = { activity.supportFragmentManager.findFragmentByTag(CancelBookingDialog.TAG) }
        waitUntil { dialog()?.view?.texts()?.contains("Cancelling now costs €1.50 after 5 free minutes.") == true }

        dialog()!!.requireView().findViewById<View>(R.id.dialog_reservation_cancel_book_btn).performClick()
        waitUntil { dialog() == null && list.adapter!!.itemCount == 4 }
        assertEquals(0, backend.array("bookings").size())
        assertEquals(6, backend.find("places", "uid", 7001)["available"].asInt)
    }
}
