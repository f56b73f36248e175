/*
 * Available-benefits screen contract: the shared benefit view plus a callback for the loaded
 * lists.
 */
package net.pridaria.v3.presentation.ui.benefits.available.view

import net.pridaria.v3.domain.models.benefit.AvailableBenefitsModel
import net.pridaria.v3.presentation.ui.benefits.IBenefitView

interface IAvailableBenefitsView : IBenefitView {
    fun setData(data: AvailableBenefitsModel)
}
