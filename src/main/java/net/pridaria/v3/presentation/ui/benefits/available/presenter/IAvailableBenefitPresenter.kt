/*
 * Presenter for the available-benefits screen; unlike the active one, it loads nothing until
 * refresh is called, and goBack just finishes the view.
 */
package net.pridaria.v3.presentation.ui.benefits.available.presenter

import net.pridaria.v3.data.net.BenefitsApi
import net.pridaria.v3.presentation.ui.benefits.available.view.IAvailableBenefitsView
import net.pridaria.v3.presentation.ui.benefits.load

interface IAvailableBenefitPresenter {
    fun refresh()
    fun goBack()
}

class AvailableBenefitPresenter(private val view: IAvailableBenefitsView, private val api: BenefitsApi) : IAvailableBenefitPresenter {

    override fun refresh() = view.load(api.getAvailableBenefits(), view::setData)

    override fun goBack() = view.finish()
}
