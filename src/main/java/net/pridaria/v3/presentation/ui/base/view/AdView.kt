/*
 * Text view that displays a campaign's title and forwards clicks on itself to a no-argument
 * callback.
 */
package net.pridaria.v3.presentation.ui.base.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import net.pridaria.v3.domain.models.adcampaign.AdCampaignModel

/**
 * Shows an ad campaign of a rental and reports clicks on it.
 */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setAdCampaign(adCampaign: AdCampaignModel) {
        text = adCampaign.title
    }

    fun setOnAdClickedListener(listener: () -> Unit) {
        // Replaces any earlier click listener on the view, so only the last callback is called.
        setOnClickListener { listener() }
    }
}
