/*
 * Shows an open rental as a card with bike number, bike-type icon, a traffic-light status, a
 * parking indicator group, an optional ad and a live elapsed-time label. bind stores the view
 * model and rewrites every view, so a recycled holder keeps no status from its last rental. tick
 * from the base class redraws only the time label from the same stored model. Card and ad clicks
 * go to the listener given to the constructor.
 */
package net.pridaria.v3.presentation.ui.info.list.rental

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group

import net.pridaria.v3.R
import net.pridaria.v3.data.base.TrueTime
import net.pridaria.v3.presentation.base.helper.ViewHelper
import net.pridaria.v3.presentation.base.util.TimePeriodFormatterFactory
import net.pridaria.v3.presentation.ui.base.view.AdView
import net.pridaria.v3.presentation.ui.base.view.BikeTypeImageView
import net.pridaria.v3.presentation.ui.base.view.NBEllipsisTextView

class InfoEcoRentalViewHolder(itemView: View, private val clickListener: RefreshingAbstractRentalViewHolder.OnRentalItemClickedListener) : RefreshingAbstractRentalViewHolder(itemView) {

    private var rentalViewModel: RentalViewModel? = null
    private val bikeName: TextView = itemView.findViewById(R.id.rental_item_bikename)
    private val timeSpan: NBEllipsisTextView = itemView.findViewById(R.id.rental_item_timespan)
    private val bikeTypeImageView: BikeTypeImageView = itemView.findViewById(R.id.list_item_icon_rental_imageview)
    private val statusImageView: ImageView = itemView.findViewById(R.id.list_item_icon_status)
    private val statusTextView: TextView = itemView.findViewById(R.id.rental_item_status)
    private val parkingGroup: Group = itemView.findViewById(R.id.list_item_icon_rental_parking_group)
    private val cardView: CardView = itemView.findViewById(R.id.rental_item_cardview)
    private val adView: AdView = itemView.findViewById(R.id.adview)

    companion object {
        @JvmField
        val LAYOUT = R.layout.list_item_rental_open_eco
    }

    init {
        this.adView.setOnAdClickedListener({clickListener.onAdClicked(rentalViewModel!!.rentalModel.adCampaign!!)})
        this.cardView.setOnClickListener { clickListener.onRentalItemClicked(this.rentalViewModel!!) }
    }

    override fun bind(rentalViewModel: RentalViewModel) {
        this.rentalViewModel = rentalViewModel
        // This runs right after the model is stored, so the label uses this rental's start time
        // rather than the one from the previous binding.
        updateTimeSpanTextView()
        val rentalModel = rentalViewModel.rentalModel
        this.bikeName.setText(rentalModel.bikeNumber.number)
        this.bikeTypeImageView.loadForRental(rentalModel)
        ViewHelper.showIf(rentalModel.isPaused, parkingGroup)
        // A paused rental gets the yellow light and the parked text; otherwise it gets green and
        // in progress, so the icon and the text always agree.
        val statusImage =
                if(rentalModel.isPaused)
                    R.drawable.icon_comic_trafficlight_yellow
                else
                    R.drawable.icon_comic_trafficlight_green
        val statusText =
                if(rentalModel.isPaused)
                    R.string.infoSheet_rentalItem_status_parked
                else
                    R.string.infoSheet_rentalItem_status_inProgress
        statusImageView.setImageResource(statusImage)
        statusTextView.setText(statusText)

        if (rentalModel.hasAdImage()) {
            // The campaign is set only when an ad image exists, and the ad view's visibility is
            // then set from the same check.
            adView.setAdCampaign(rentalModel.adCampaign!!)

        }
        ViewHelper.showIf(rentalModel.hasAdImage(), adView)
    }

    override val boundValue: RentalViewModel?
        get() = rentalViewModel

    override fun tick() {
        updateTimeSpanTextView()
    }

    private fun updateTimeSpanTextView() {
        val boundValue = boundValue
        if(boundValue != null) {
            // The pair holds a short and a full rendering of the span from the rental start to
            // TrueTime's current date, and both go into the ellipsizing view.
            val timePeriod = TimePeriodFormatterFactory.createTimePeriodAsPair(context, boundValue.rentalModel.startTime, TrueTime.getDate())
            this.timeSpan.setShortTextVersion(timePeriod.first)
            this.timeSpan.setText(timePeriod.second)
        }
    }
}
