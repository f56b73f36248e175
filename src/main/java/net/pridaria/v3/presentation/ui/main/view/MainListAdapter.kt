/*
 * Builds one mixed list from rentals, places and bookings, then maps each element's runtime type
 * to a layout id and a view holder. The layout id doubles as the view type, so getItemViewType,
 * onCreateViewHolder and each holder's bind must agree on which model goes with which layout.
 * Attach and detach events are passed on to the holders.
 */
package net.pridaria.v3.presentation.ui.main.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.phrase.Phrase

import net.pridaria.v3.R
import net.pridaria.v3.domain.models.place.PlaceModel
import net.pridaria.v3.domain.models.rental.RentalModel
import net.pridaria.v3.presentation.ui.base.view.AbstractViewHolder
import net.pridaria.v3.presentation.ui.info.list.rental.InfoDefaultRentalItemViewHolder
import net.pridaria.v3.presentation.ui.info.list.rental.InfoEcoRentalViewHolder
import net.pridaria.v3.presentation.ui.info.list.rental.InfoScooterRentalViewHolder
import net.pridaria.v3.presentation.ui.info.list.rental.RefreshingAbstractRentalViewHolder
import net.pridaria.v3.presentation.ui.info.list.rental.RentalViewModel
import net.pridaria.v3.presentation.ui.place.list.items.PlaceActiveBookingViewHolder
import net.pridaria.v3.presentation.ui.place.list.items.PlaceActiveBookingViewModel

/**
 * The stand-in for the map: the running rentals, then each place followed by the user's active
 * booking there.
 */
class MainListAdapter(
    private val rentalListener: RefreshingAbstractRentalViewHolder.OnRentalItemClickedListener,
    private val bookingListener: PlaceActiveBookingViewHolder.OnBookingCancelClickedListener,
    private val placeListener: OnPlaceActionListener
) : RecyclerView.Adapter<AbstractViewHolder<Any>>() {

    /**
     * Receives taps on a place's Book button.
     */
    interface OnPlaceActionListener {
        fun onBookClicked(place: PlaceModel)
    }

    private var items: List<Any> = emptyList()

    fun setData(rentals: List<RentalViewModel>, places: List<PlaceModel>, bookings: List<PlaceActiveBookingViewModel>) {
        // Rentals come first, then each place directly followed by its bookings. Example: rentals
        // [R], places uid 5 and 7, and one booking at 7 give [R, place 5, place 7, booking]. A
        // booking whose place is not listed is dropped.
        items = rentals + places.flatMap { place -> listOf(place) + bookings.filter { it.booking.placeId == place.uid } }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Rentals split by kind, with ECO and SCOOTER having their own layouts; anything neither a
     * rental nor a booking, which setData makes a PlaceModel, gets the place layout.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is RentalViewModel -> when (item.rentalModel.kind) {
            RentalModel.Kind.ECO -> InfoEcoRentalViewHolder.LAYOUT
            RentalModel.Kind.SCOOTER -> InfoScooterRentalViewHolder.LAYOUT
            else -> InfoDefaultRentalItemViewHolder.LAYOUT
        }
        is PlaceActiveBookingViewModel -> PlaceActiveBookingViewHolder.LAYOUT
        else -> R.layout.list_item_place
    }

    /**
     * The cast is unchecked: each holder takes one model type, and correctness rests on
     * getItemViewType giving that layout only to that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder<Any> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            InfoEcoRentalViewHolder.LAYOUT -> InfoEcoRentalViewHolder(view, rentalListener)
            InfoScooterRentalViewHolder.LAYOUT -> InfoScooterRentalViewHolder(view, rentalListener)
            InfoDefaultRentalItemViewHolder.LAYOUT -> InfoDefaultRentalItemViewHolder(view, rentalListener)
            PlaceActiveBookingViewHolder.LAYOUT -> PlaceActiveBookingViewHolder(view, bookingListener)
            else -> PlaceViewHolder(view, placeListener)
        } as AbstractViewHolder<Any>
    }

    override fun onBindViewHolder(holder: AbstractViewHolder<Any>, position: Int) = holder.bind(items[position])

    /**
     * Forwarded so holders can act on entering and leaving the window.
     */
    override fun onViewAttachedToWindow(holder: AbstractViewHolder<Any>) = holder.onAttached()

    override fun onViewDetachedFromWindow(holder: AbstractViewHolder<Any>) = holder.onDetached()

    class PlaceViewHolder(view: View, private val listener: OnPlaceActionListener) : AbstractViewHolder<PlaceModel>(view) {
        private val name: TextView = view.findViewById(R.id.place_name)
        private val freeBikes: TextView = view.findViewById(R.id.place_free_bikes)

        init {
            // Set once per holder; the click reads boundValue at that moment, so a recycled holder
            // books the place it now shows, and nothing happens while boundValue is null.
            view.findViewById<View>(R.id.place_book_button).setOnClickListener { boundValue?.let(listener::onBookClicked) }
        }

        override fun bind(elementToBind: PlaceModel) {
            super.bind(elementToBind)
            name.text = elementToBind.name
            // The free-bike count comes from the place's available field.
            freeBikes.text = Phrase.from(context, R.string.main_place_freeBikes).put("free_bikes", elementToBind.available).format()
        }
    }
}
