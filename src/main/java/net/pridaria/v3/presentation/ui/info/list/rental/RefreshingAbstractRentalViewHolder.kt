/*
 * Base for rental cards whose text changes over time. Attaching starts a RefreshEventScheduler
 * that calls tick, and detaching finishes it, so subclasses only redraw in tick.
 */
package net.pridaria.v3.presentation.ui.info.list.rental

import android.view.View

import net.pridaria.v3.domain.models.adcampaign.AdCampaignModel
import net.pridaria.v3.presentation.base.util.RefreshEventScheduler
import net.pridaria.v3.presentation.ui.base.view.AbstractViewHolder

abstract class RefreshingAbstractRentalViewHolder(parent: View) : AbstractViewHolder<RentalViewModel>(parent) {

    private var tickSubscriber = RefreshEventScheduler()

    override fun onAttached() {
        super.onAttached()

        // Subclass overrides must call super here, or the scheduling never starts.
        tickSubscriber.schedule { this.tick() }
    }

    override fun onDetached() {
        super.onDetached()

        tickSubscriber.finish()
    }

    internal abstract fun tick()

    interface OnRentalItemClickedListener {
        fun onRentalItemClicked(rental: RentalViewModel)
        fun onAdClicked(ad: AdCampaignModel)
    }

}
