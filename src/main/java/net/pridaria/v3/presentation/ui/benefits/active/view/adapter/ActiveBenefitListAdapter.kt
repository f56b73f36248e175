/*
 * Lists the active benefits as text rows, all tariffs first and then all partners, and each row
 * opens its detail screen when tapped.
 */
package net.pridaria.v3.presentation.ui.benefits.active.view.adapter

import javax.inject.Inject

import net.pridaria.v3.domain.models.benefit.ActiveBenefitsModel
import net.pridaria.v3.presentation.ui.benefits.TextRowAdapter
import net.pridaria.v3.presentation.ui.benefits.partnerRow
import net.pridaria.v3.presentation.ui.benefits.tariffRow

class ActiveBenefitListAdapter @Inject constructor() : TextRowAdapter() {

    fun setData(model: ActiveBenefitsModel) {
        rows = model.tariffs.map(::tariffRow) + model.partners.map(::partnerRow)
    }
}
