/*
 * Connects the booking detail activity to its layout. The constructor looks up each view under
 * source by id, checks its class and stores it in the matching activity field, and unbind() later
 * clears all those fields. The activity gets the toolbar and a title, plus icon, title and
 * description views for the station, the booking code and the remaining time. It also gets the
 * price texts with their hint and group, and the bike type hint, list and header.
 */
package net.pridaria.v3.presentation.ui.booking.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pridaria.v3.R;
import net.pridaria.v3.presentation.ui.base.view.HintView;

/**
 * Points the activity's fields at views under source; no clicks are bound. unbind() is allowed once.
 */
public final class BookingDetailActivity_ViewBinding implements Unbinder {
  private BookingDetailActivity target;

  public BookingDetailActivity_ViewBinding(BookingDetailActivity target, View source) {
    // target is kept so unbind() knows which activity to clear; a null target afterwards marks the
    // binding as spent.
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and names the field in the message, so a layout change fails here rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.booking_detail_title, "field 'title'", TextView.class);
    target.detail_station_icon = Utils.findRequiredViewAsType(source, R.id.booking_detail_station_icon, "field 'detail_station_icon'", ImageView.class);
    target.detail_station_title = Utils.findRequiredViewAsType(source, R.id.booking_detail_station_title, "field 'detail_station_title'", TextView.class);
    target.detail_station_description = Utils.findRequiredViewAsType(source, R.id.booking_detail_station_description, "field 'detail_station_description'", TextView.class);
    target.bookingcode_icon = Utils.findRequiredViewAsType(source, R.id.booking_detail_bookingcode_icon, "field 'bookingcode_icon'", ImageView.class);
    target.bookingcode_title = Utils.findRequiredViewAsType(source, R.id.booking_detail_bookingcode_title, "field 'bookingcode_title'", TextView.class);
    target.bookingcode_description = Utils.findRequiredViewAsType(source, R.id.booking_detail_bookingcode_description, "field 'bookingcode_description'", TextView.class);
    target.remaining_icon = Utils.findRequiredViewAsType(source, R.id.booking_detail_time_remaining_icon, "field 'remaining_icon'", ImageView.class);
    target.remaining_title = Utils.findRequiredViewAsType(source, R.id.booking_detail_time_remaining_title, "field 'remaining_title'", TextView.class);
    target.remaining_description = Utils.findRequiredViewAsType(source, R.id.booking_detail_time_remaining_description, "field 'remaining_description'", TextView.class);
    target.price_description = Utils.findRequiredViewAsType(source, R.id.booking_detail_price_description, "field 'price_description'", TextView.class);
    target.price_title = Utils.findRequiredViewAsType(source, R.id.booking_detail_price_title, "field 'price_title'", TextView.class);
    target.price_hint_view = Utils.findRequiredViewAsType(source, R.id.booking_detail_price_hint, "field 'price_hint_view'", HintView.class);
    // A constraint layout Group sets visibility for all the views it references, so the price
    // views can be shown or hidden together.
    target.priceViewGroup = Utils.findRequiredViewAsType(source, R.id.booking_detail_price_groups, "field 'priceViewGroup'", Group.class);
    // Both hints use HintView, so the leading info icon comes with them.
    target.reservationHint = Utils.findRequiredViewAsType(source, R.id.biketype_hint, "field 'reservationHint'", HintView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.biketype_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.bikeTypeListHeader = Utils.findRequiredViewAsType(source, R.id.booking_detail_biketype_header, "field 'bikeTypeListHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above makes any later call throw.
    this.target = null;

    // Clearing every field stops the activity from keeping its old views alive after unbind.
    target.toolbar = null;
    target.title = null;
    target.detail_station_icon = null;
    target.detail_station_title = null;
    target.detail_station_description = null;
    target.bookingcode_icon = null;
    target.bookingcode_title = null;
    target.bookingcode_description = null;
    target.remaining_icon = null;
    target.remaining_title = null;
    target.remaining_description = null;
    target.price_description = null;
    target.price_title = null;
    target.price_hint_view = null;
    target.priceViewGroup = null;
    target.reservationHint = null;
    target.recyclerView = null;
    target.bikeTypeListHeader = null;
  }
}
