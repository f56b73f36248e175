/*
 * Checks the active-booking row of the main list: its info button starts booking detail with the
 * booking id, and a bound booking that has already expired is reported to the listener. The expiry
 * test builds the view holder outside the list, with a listener that records place ids. The
 * booking is parsed with the app's Gson.
 */
package net.pridaria.v3.presentation.ui.place.list.items

import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.time.Duration

import net.pridaria.model.id.BookingId
import net.pridaria.v3.BackendTest
import net.pridaria.v3.R
import net.pridaria.v3.domain.models.booking.BookingModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.presentation.internal.di.modules.ApplicationModule
import net.pridaria.v3.presentation.ui.booking.view.BookingDetailActivity
import net.pridaria.v3.presentation.ui.main.view.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PlaceActiveBookingViewHolderTest : BackendTest() {

    @Test
    fun infoOpensTheBookingDetail() {
        val activity = launch(MainActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.main_recyclerview)
        // The booking row sits at adapter position 3 of five items and must be bound before its
        // button can be found.
        waitUntil { list.adapter!!.itemCount == 5 }
        list.scrollToPosition(3)
        waitUntil { list.findViewHolderForAdapterPosition(3) != null }
        list.findViewById<View>(R.id.list_item_active_booking_info_btn).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BookingDetailActivity::class.java.name, started.component!!.className)
        // The booking id travels as a long extra, here 9001.
        assertEquals(9001L, started.getLongExtra(BookingDetailActivity.EXTRA_BOOKING_ID, 0))
    }

    @Test
    fun expiryIsReportedOncePerBind() {
        val expired = mutableListOf<Long>()
        val listener = object : PlaceActiveBookingViewHolder.OnBookingCancelClickedListener {
            override fun onCancelBookingClicked(bookingId: BookingId) = Unit
            override fun onOpenBookingInfoClicked(bookingId: BookingId) = Unit
            // Only expiry is recorded, by place id; the other callbacks do nothing.
            override fun onBookingExpired(bookingId: BookingId, placeId: Long) = expired.plusAssign(placeId)
        }
        val activity = launch(MainActivity::class.java)
        val holder = PlaceActiveBookingViewHolder(activity.layoutInflater.inflate(PlaceActiveBookingViewHolder.LAYOUT, null), listener)
        // The app's own Gson parses the JSON so the date field is read as the app reads it; the
        // expiry is the server's current time, so the booking has already expired.
        val booking = ApplicationModule(activity.application).gson()
            .fromJson("""{"bookingId": 1, "placeId": 7, "expiryDate": ${backend.now()}}""", BookingModel::class.java)
        // The branding values are placeholders; only the booking matters here.
        val model = PlaceActiveBookingViewModel(booking, BrandingModel("bb", "#000000", "", "", ""))

        holder.bind(model)
        holder.onAttached()
        // Three seconds of ticking after attach must not report the expiry more than once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf(7L), expired)
        // A new bind reports again at once, without the looper being advanced, which gives two
        // entries for place 7.
        holder.bind(model)
        assertEquals(listOf(7L, 7L), expired)
    }
}
