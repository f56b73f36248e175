/*
 * Formats each booked bike type into a single-line row from a string pattern filled with its count
 * and name.
 */
package net.pridaria.v3.presentation.ui.booking.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.phrase.Phrase

import javax.inject.Inject

import net.pridaria.v3.R
import net.pridaria.v3.domain.models.booking.BookingModel

/** The booked bikes, one row per bike type. */
class BikeTypeBookingAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var bikeTypes: List<BookingModel.BookedBikeType> = emptyList()

    fun setData(booking: BookingModel) {
        bikeTypes = booking.bikeTypes
        // Each booking replaces the whole list and redraws every row.
        notifyDataSetChanged()
    }

    override fun getItemCount() = bikeTypes.size

    /**
     * Rows use the platform's one-line layout and are read back through android.R.id.text1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val text = holder.itemView.findViewById<TextView>(android.R.id.text1)
        // Phrase.put throws if the pattern lacks that key, so the resource must contain both count
        // and name; for example, a count of 2 fills its placeholder with 2.
        text.text = Phrase.from(text.context, R.string.bookingDetail_bookedBikeType)
            .put("count", bikeTypes[position].count)
            .put("name", bikeTypes[position].name)
            .format()
    }
}
