/*
 * Renders a BikeTypeSelectionState as a list: one row per bike type, then a single price row when
 * a price is known. setData swaps the whole state and redraws. The +/- buttons only report to
 * IBookingDialog, so counts change only when a caller passes a new state back through setData.
 */
package net.pridaria.v3.presentation.ui.dialog.booking.makebooking.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.phrase.Phrase

import net.pridaria.v3.R
import net.pridaria.v3.extensions.setVisible
import net.pridaria.v3.extensions.tintPrimary
import net.pridaria.v3.presentation.ui.dialog.booking.makebooking.view.IBookingDialog
import net.pridaria.v3.presentation.ui.dialog.booking.makebooking.view.adapter.BikeTypeSelectionState.ViewState
import net.pridaria.v3.presentation.ui.helper.UserCurrencyHelper

/** One row per bike type (with +/- while selecting), then the price line: the costs, or while selecting the place's price. */
class BikeTypeSelectionAdapter(private val view: IBookingDialog, private val currencyHelper: UserCurrencyHelper) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty: in LOADING with no data there are no rows.
     */
    private var state = BikeTypeSelectionState(ViewState.LOADING)
    private val bikeTypes get() = state.selectable?.bikeTypesAvailable.orEmpty()
    /**
     * Confirmed costs take precedence over the place's own price.
     */
    private val price get() = state.costs ?: state.selectable?.priceModel

    fun setData(state: BikeTypeSelectionState) {
        this.state = state
        notifyDataSetChanged()
    }

    /**
     * Example: three bike types and a price give four rows, positions 0 to 2 for bike types and 3
     * for the price.
     */
    override fun getItemCount() = bikeTypes.size + if (price != null) 1 else 0

    /**
     * View types are layout ids, so onCreateViewHolder inflates viewType directly.
     */
    override fun getItemViewType(position: Int) =
        if (position < bikeTypes.size) R.layout.list_item_biketype_selection else android.R.layout.simple_list_item_1

    /**
     * The holder keeps no references; views are looked up on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder.itemView
        val costs = price
        if (position == bikeTypes.size && costs != null) {
            // CONFIRM shows the total; the other states show the price per bike.
            val text = if (state.state == ViewState.CONFIRM) R.string.makeBooking_costs_total else R.string.makeBooking_costs_perBike
            item.findViewById<TextView>(android.R.id.text1).text = Phrase.from(item.context, text)
                .put("price", currencyHelper.formatPrice(costs.currency, costs.price)).format()
            return
        }
        val bikeType = bikeTypes[position]
        item.findViewById<TextView>(R.id.biketype_name).text = bikeType.name
        item.findViewById<TextView>(R.id.biketype_count).text = bikeType.selectBikes.toString()
        listOf(R.id.biketype_minus, R.id.biketype_plus).forEach { id ->
            item.findViewById<Button>(id).apply {
                // Buttons show only while selecting, and are tinted only once branding is loaded.
                setVisible(state.state == ViewState.SELECT)
                state.brandingModel?.let { tintPrimary(it) }
                // The listener captures this bind's bikeType, so a recycled row reports the type
                // it now shows.
                setOnClickListener {
                    if (id == R.id.biketype_plus) view.onBikeTypeCountIncreased(bikeType.bikeTypeId)
                    else view.onBikeTypeCountDecreased(bikeType.bikeTypeId)
                }
            }
        }
    }
}
