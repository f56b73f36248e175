package net.pridaria.v3.presentation.ui.booking.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.Utils

import net.pridaria.v3.R
import net.pridaria.v3.presentation.ui.base.view.HintView

/**
 * Written by hand in the form ButterKnife's processor generates (Kotlin: kapt's javac can't see the
 * AAR classes a Java binding needs). Points the activity's fields at views under source; no clicks.
 */
class BookingDetailActivity_ViewBinding(target: BookingDetailActivity, private val source: View) : Unbinder {
    private var target: BookingDetailActivity? = target

    init {
        target.toolbar = find(R.id.toolbar, "toolbar", Toolbar::class.java)
        target.title = find(R.id.booking_detail_title, "title", TextView::class.java)
        target.detail_station_icon = find(R.id.booking_detail_station_icon, "detail_station_icon", ImageView::class.java)
        target.detail_station_title = find(R.id.booking_detail_station_title, "detail_station_title", TextView::class.java)
        target.detail_station_description = find(R.id.booking_detail_station_description, "detail_station_description", TextView::class.java)
        target.bookingcode_icon = find(R.id.booking_detail_bookingcode_icon, "bookingcode_icon", ImageView::class.java)
        target.bookingcode_title = find(R.id.booking_detail_bookingcode_title, "bookingcode_title", TextView::class.java)
        target.bookingcode_description = find(R.id.booking_detail_bookingcode_description, "bookingcode_description", TextView::class.java)
        target.remaining_icon = find(R.id.booking_detail_time_remaining_icon, "remaining_icon", ImageView::class.java)
        target.remaining_title = find(R.id.booking_detail_time_remaining_title, "remaining_title", TextView::class.java)
        target.remaining_description = find(R.id.booking_detail_time_remaining_description, "remaining_description", TextView::class.java)
        target.price_description = find(R.id.booking_detail_price_description, "price_description", TextView::class.java)
        target.price_title = find(R.id.booking_detail_price_title, "price_title", TextView::class.java)
        target.price_hint_view = find(R.id.booking_detail_price_hint, "price_hint_view", HintView::class.java)
        target.priceViewGroup = find(R.id.booking_detail_price_groups, "priceViewGroup", Group::class.java)
        target.reservationHint = find(R.id.biketype_hint, "reservationHint", HintView::class.java)
        target.recyclerView = find(R.id.biketype_recyclerview, "recyclerView", RecyclerView::class.java)
        target.bikeTypeListHeader = find(R.id.booking_detail_biketype_header, "bikeTypeListHeader", TextView::class.java)
    }

    private fun <T> find(id: Int, field: String, type: Class<T>): T = Utils.findRequiredViewAsType(source, id, "field '$field'", type)

    override fun unbind() {
        checkNotNull(target) { "Bindings already cleared." }
        target = null
    }
}
