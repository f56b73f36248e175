/*
 * Tariff detail screen contract: it shows one tariff with the branding it is drawn in.
 */
package net.pridaria.v3.presentation.ui.benefits.tariff.detail.view

import net.pridaria.v3.domain.models.benefit.TariffModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.presentation.ui.benefits.IBenefitView

interface ITariffDetailView : IBenefitView {
    fun setData(tariff: TariffModel, branding: BrandingModel)
}
