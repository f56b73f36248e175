/*
 * Builds the message-history screen's pieces: a MessagesApi from Retrofit, a presenter tied to the
 * view given at construction, and an adapter. All bindings are unscoped, so each injection site
 * gets a fresh object.
 */
package net.pridaria.v3.presentation.internal.di.modules.activity

import dagger.Module
import dagger.Provides

import net.pridaria.v3.data.net.MessagesApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.presentation.ui.messages.presenter.IMessageHistoryPresenter
import net.pridaria.v3.presentation.ui.messages.presenter.MessageHistoryPresenter
import net.pridaria.v3.presentation.ui.messages.view.IMessageHistoryView
import net.pridaria.v3.presentation.ui.messages.view.adapter.MessageHistoryAdapter

import retrofit2.Retrofit

@Module
class MessageHistoryActivityModule(private val view: IMessageHistoryView) {

    /**
     * Resolved by Dagger when building the presenter below, which asks for it by type.
     */
    @Provides
    fun api(retrofit: Retrofit): MessagesApi = retrofit.create(MessagesApi::class.java)

    /**
     * The presenter gets both the screen-specific MessagesApi and the general PridariaApi.
     */
    @Provides
    fun presenter(api: MessagesApi, pridariaApi: PridariaApi): IMessageHistoryPresenter = MessageHistoryPresenter(view, api, pridariaApi)

    /**
     * Needs no arguments; the view fills it.
     */
    @Provides
    fun adapter() = MessageHistoryAdapter()
}
