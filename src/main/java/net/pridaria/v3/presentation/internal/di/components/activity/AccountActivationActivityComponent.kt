/*
 * Declares the Dagger subcomponent for the account activation screen: the screen gets the builder
 * from ApplicationComponent, passes an AccountActivationActivityModule, builds it and injects
 * itself, seeing all application-level bindings too.
 */
package net.pridaria.v3.presentation.internal.di.components.activity

import dagger.Subcomponent

import net.pridaria.v3.presentation.internal.di.modules.activity.AccountActivationActivityModule
import net.pridaria.v3.presentation.ui.accountactivation.view.AccountActivationActivity

@Subcomponent(modules = [AccountActivationActivityModule::class])
interface AccountActivationActivityComponent {

    fun inject(activity: AccountActivationActivity)

    @Subcomponent.Builder
    interface Builder {
        fun accountActivationActivityModule(module: AccountActivationActivityModule): Builder
        fun build(): AccountActivationActivityComponent
    }
}
