package net.pridaria.v3.presentation.internal.di.components

import javax.inject.Singleton

import dagger.Component

import net.pridaria.v3.presentation.internal.di.components.activity.ActiveBenefitsListActivityComponent
import net.pridaria.v3.presentation.internal.di.components.activity.AvailableBenefitsListActivityComponent
import net.pridaria.v3.presentation.internal.di.components.activity.MainActivityComponent
import net.pridaria.v3.presentation.internal.di.components.activity.PartnerDetailActivityComponent
import net.pridaria.v3.presentation.internal.di.components.activity.TariffDetailActivityComponent
import net.pridaria.v3.presentation.internal.di.modules.ApplicationModule

@Singleton
@Component(modules = [ApplicationModule::class])
interface ApplicationComponent {
    fun mainActivityComponentBuilder(): MainActivityComponent.Builder
    fun activeBenefitsListActivityComponentBuilder(): ActiveBenefitsListActivityComponent.Builder
    fun availableBenefitsListActivityComponentBuider(): AvailableBenefitsListActivityComponent.Builder
    fun partnerDetailActivityComponentBuilder(): PartnerDetailActivityComponent.Builder
    fun tariffDetailActivityComponentBuilder(): TariffDetailActivityComponent.Builder
}
