/*
 * Supplies the account-activation presenter, giving it the activity, an AccountApi built from the
 * shared Retrofit and the shared PridariaApi.
 */
package net.pridaria.v3.presentation.internal.di.modules.activity

import dagger.Module
import dagger.Provides

import net.pridaria.v3.data.net.AccountApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.presentation.ui.accountactivation.presenter.AccountActivationPresenter
import net.pridaria.v3.presentation.ui.accountactivation.view.AccountActivationActivity

import retrofit2.Retrofit

@Module
class AccountActivationActivityModule(private val activity: AccountActivationActivity) {

    /**
     * Unscoped, so each injection constructs a new presenter, and the presenter starts its first
     * request in init.
     */
    @Provides
    fun presenter(retrofit: Retrofit, pridariaApi: PridariaApi) =
        AccountActivationPresenter(activity, retrofit.create(AccountApi::class.java), pridariaApi)
}
