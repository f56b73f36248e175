/*
 * Presenter for the active-benefits screen that starts loading as soon as it is constructed, so
 * the view must already be able to show loading at that point.
 */
package net.pridaria.v3.presentation.ui.benefits.active.presenter

import net.pridaria.v3.data.net.BenefitsApi
import net.pridaria.v3.presentation.ui.benefits.active.view.IActiveBenefitsActivity
import net.pridaria.v3.presentation.ui.benefits.load

interface IActiveBenefitsPresenter {
    fun refresh()
    fun close()
}

class ActiveBenefitsPresenter(private val view: IActiveBenefitsActivity, private val api: BenefitsApi) : IActiveBenefitsPresenter {

    init {
        refresh()
    }

    override fun refresh() = view.load(api.getActiveBenefits(), view::setData)

    override fun close() = view.finish()
}
