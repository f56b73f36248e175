/*
 * Shows one active booking row in a place list, with a title that combines the booked bike count
 * with the time left until expiry. bind stores the entity and resets the expiry flag. onAttached
 * passes a title refresh to RefreshEventScheduler, and onDetached calls finish on it. Cancel and
 * info clicks, and expiry when a refresh finds it, go to the listener with the booking id. Expiry
 * is reported at most once per bind.
 */
package net.pridaria.v3.presentation.ui.place.list.items

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.google.android.material.chip.Chip
import com.squareup.phrase.Phrase

import net.pridaria.model.id.BookingId
import net.pridaria.v3.R
import net.pridaria.v3.data.base.TrueTime
import net.pridaria.v3.extensions.isExpired
import net.pridaria.v3.extensions.tintChipIcon
import net.pridaria.v3.presentation.base.util.RefreshEventScheduler
import net.pridaria.v3.presentation.base.util.TimePeriodFormatterFactory
import net.pridaria.v3.presentation.ui.base.view.AbstractViewHolder

class PlaceActiveBookingViewHolder(
    itemView: View,
    private val onBookingCancelClickedListener: OnBookingCancelClickedListener,
    private val refreshEventScheduler: RefreshEventScheduler = RefreshEventScheduler(),
) : AbstractViewHolder<PlaceActiveBookingViewModel>(itemView) {

    companion object {
        const val LAYOUT = R.layout.list_item_active_booking
    }

    /**
     * Stops repeated refreshes from reporting the same expiry more than once. It is reset in bind,
     * so a recycled holder that shows a new booking can report again.
     */
    private var didNotifyExpiry: Boolean = false
    private val titleTextView: TextView = itemView.findViewById(R.id.active_booking_title)
    private val infoButton: Chip = itemView.findViewById(R.id.list_item_active_booking_info_btn)
    private val cancelButton: Button = itemView.findViewById(R.id.list_item_active_booking_cancel_btn)

    init {
        infoButton.setOnClickListener { onInfoClicked() }
        cancelButton.setOnClickListener { onCancelClicked() }
    }

    /**
     * bind has to run before onAttached and before any click, because those paths use entity and
     * boundValue with !! and would throw while it is null.
     */
    override fun bind(entity: PlaceActiveBookingViewModel) {
        this.entity = entity

        didNotifyExpiry = false

        infoButton.tintChipIcon(entity.brandingModel)
        updateExpiryDate(entity)
    }

    private fun updateExpiryDate(entity: PlaceActiveBookingViewModel) {
        val booking = entity.booking

        // The remaining period runs from TrueTime's current date to the booking's expiryDate and
        // is rendered as text by the formatter factory.
        val currentDate = TrueTime.getDate()
        val expirationDate = booking.expiryDate
        val bookedBikeCount = booking.bookedBikes

        val timeLeft = TimePeriodFormatterFactory.createTimePeriodAsString(
            context,
            currentDate,
            expirationDate
        )

        // The plural form is chosen by bookedBikeCount, and Phrase then fills both placeholders.
        // For example, 2 bikes with "5 min" left fills the matching plural string with 2 and "5
        // min".
        val title = context.resources.getQuantityString(
            R.plurals.placeDetail_station_bookingItem_title,
            bookedBikeCount
        )
        titleTextView.text = Phrase.from(title)
            .put("booked_bike_count", bookedBikeCount)
            .put("time_left", timeLeft)
            .format()

        // This check runs on every refresh, so without the flag an expired booking would call
        // onBookingExpired on each tick.
        if (booking.isExpired() && !didNotifyExpiry) {
            onBookingCancelClickedListener.onBookingExpired(entity.booking.bookingId, entity.booking.placeId)
            didNotifyExpiry = true
        }
    }

    override val boundValue: PlaceActiveBookingViewModel?
        get() = entity

    override fun onAttached() {
        // The lambda reads boundValue on each run, so it always uses the entity from the most
        // recent bind.
        refreshEventScheduler.schedule { updateExpiryDate(boundValue!!) }
    }

    override fun onDetached() {
        refreshEventScheduler.finish()
    }

    /**
     * This is null until the first bind, and boundValue simply exposes it.
     */
    var entity: PlaceActiveBookingViewModel? = null

    internal fun onCancelClicked() {
        onBookingCancelClickedListener.onCancelBookingClicked(entity!!.booking.bookingId)
    }

    internal fun onInfoClicked() {
        onBookingCancelClickedListener.onOpenBookingInfoClicked(entity!!.booking.bookingId)
    }

    interface OnBookingCancelClickedListener {
        fun onCancelBookingClicked(bookingId: BookingId)
        fun onOpenBookingInfoClicked(bookingId: BookingId)
        fun onBookingExpired(bookingId: BookingId, placeId: Long)
    }
}
