package net.pridaria.v3.presentation.internal.di.components

import javax.inject.Singleton

import dagger.Component

import net.pridaria.v3.presentation.internal.di.components.activity.AccountActivationActivityComponent
import net.pridaria.v3.presentation.internal.di.components.activity.MainActivityComponent
import net.pridaria.v3.presentation.internal.di.modules.ApplicationModule

@Singleton
@Component(modules = [ApplicationModule::class])
interface ApplicationComponent {
    fun mainActivityComponentBuilder(): MainActivityComponent.Builder
    fun accountActivationActivityComponentBuilder(): AccountActivationActivityComponent.Builder
}
