/*
 * Declares four Dagger subcomponents for the benefit screens: the active and available lists,
 * partner details and tariff details. Each follows the same steps: take the builder from
 * ApplicationComponent, hand it the screen's module, build, then inject the activity. Each child
 * sees the application graph's bindings plus its own module.
 */
package net.pridaria.v3.presentation.internal.di.components.activity

import dagger.Subcomponent

import net.pridaria.v3.presentation.internal.di.modules.activity.ActiveBenefitsListActivityModule
import net.pridaria.v3.presentation.internal.di.modules.activity.AvailableBenefitsListActivityModule
import net.pridaria.v3.presentation.internal.di.modules.activity.PartnerDetailActivityModule
import net.pridaria.v3.presentation.internal.di.modules.activity.TariffDetailActivityModule
import net.pridaria.v3.presentation.ui.benefits.active.view.ActiveBenefitsActivity
import net.pridaria.v3.presentation.ui.benefits.available.view.AvailableBenefitsActivity
import net.pridaria.v3.presentation.ui.benefits.partner.detail.view.PartnerDetailsActivity
import net.pridaria.v3.presentation.ui.benefits.tariff.detail.view.TariffDetailActivity

/**
 * Dagger matches a builder's module setter by its parameter type, not its name, so a setter named
 * activeBenefitsListActivityComponent still sets the module.
 */
@Subcomponent(modules = [ActiveBenefitsListActivityModule::class])
interface ActiveBenefitsListActivityComponent {
    fun inject(activity: ActiveBenefitsActivity)

    @Subcomponent.Builder
    interface Builder {
        // build fails if a module that Dagger cannot create by itself was never passed here.
        fun activeBenefitsListActivityComponent(module: ActiveBenefitsListActivityModule): Builder
        fun build(): ActiveBenefitsListActivityComponent
    }
}

/**
 * Kept apart from the active list's component, so each list screen gets only its own module.
 */
@Subcomponent(modules = [AvailableBenefitsListActivityModule::class])
interface AvailableBenefitsListActivityComponent {
    fun inject(activity: AvailableBenefitsActivity)

    @Subcomponent.Builder
    interface Builder {
        fun availableBenefitsListActivityComponent(module: AvailableBenefitsListActivityModule): Builder
        fun build(): AvailableBenefitsListActivityComponent
    }
}

@Subcomponent(modules = [PartnerDetailActivityModule::class])
interface PartnerDetailActivityComponent {
    fun inject(activity: PartnerDetailsActivity)

    @Subcomponent.Builder
    interface Builder {
        fun partnerDetailActivityComponent(module: PartnerDetailActivityModule): Builder
        fun build(): PartnerDetailActivityComponent
    }
}

@Subcomponent(modules = [TariffDetailActivityModule::class])
interface TariffDetailActivityComponent {
    fun inject(activity: TariffDetailActivity)

    @Subcomponent.Builder
    interface Builder {
        fun tariffDetailActivityModule(module: TariffDetailActivityModule): Builder
        fun build(): TariffDetailActivityComponent
    }
}
