/*
 * Image view that picks a bike type icon from a rental's kind.
 */
package net.pridaria.v3.presentation.ui.base.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import net.pridaria.v3.R
import net.pridaria.v3.domain.models.rental.RentalModel

class BikeTypeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    fun loadForRental(rental: RentalModel) {
        // ECO and SCOOTER get their own drawables; every other kind falls back to the default
        // icon.
        setImageResource(when (rental.kind) {
            RentalModel.Kind.ECO -> R.drawable.icon_biketype_eco
            RentalModel.Kind.SCOOTER -> R.drawable.icon_biketype_scooter
            else -> R.drawable.icon_biketype_default
        })
    }
}
