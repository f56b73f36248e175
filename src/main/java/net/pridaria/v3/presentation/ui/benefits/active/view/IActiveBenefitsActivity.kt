/*
 * Active-benefits screen contract: the shared benefit view plus a callback for the loaded lists.
 */
package net.pridaria.v3.presentation.ui.benefits.active.view

import net.pridaria.v3.domain.models.benefit.ActiveBenefitsModel
import net.pridaria.v3.presentation.ui.benefits.IBenefitView

interface IActiveBenefitsActivity : IBenefitView {
    fun setData(model: ActiveBenefitsModel)
}
