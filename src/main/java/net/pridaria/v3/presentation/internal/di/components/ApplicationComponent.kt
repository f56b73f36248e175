/*
 * Declares the singleton Dagger graph built from ApplicationModule, the one entry point from which
 * screens, the rental notification service and notification code get their objects. Screens with
 * their own modules come in through subcomponent builders: a screen asks for its builder, passes
 * its module, builds, then injects itself. A few targets instead get fields injected directly, or
 * an object handed back as is.
 */
package net.pridaria.v3.presentation.internal.di.components

import javax.inject.Singleton

import dagger.Component

import net.pridaria.v3.presentation.internal.di.components.activity.AccountActivationActivityComponent
import net.pridaria.v3.presentation.internal.di.components.activity.BookingDetailsActivityComponent
import net.pridaria.v3.presentation.internal.di.components.activity.MainActivityComponent
import net.pridaria.v3.presentation.internal.di.components.activity.MessageHistoryActivityComponent
import net.pridaria.v3.presentation.internal.di.components.activity.ReportProblemBikeActivityComponent
import net.pridaria.v3.presentation.internal.di.components.activity.ActiveBenefitsListActivityComponent
import net.pridaria.v3.presentation.internal.di.components.activity.AvailableBenefitsListActivityComponent
import net.pridaria.v3.presentation.internal.di.components.activity.PartnerDetailActivityComponent
import net.pridaria.v3.presentation.internal.di.components.activity.TariffDetailActivityComponent
import net.pridaria.v3.presentation.internal.di.modules.ApplicationModule
import net.pridaria.v3.presentation.ui.rental.detail.view.RentalDetailActivity
import net.pridaria.v3.presentation.ui.rental.notification.RentalNotificationService
import net.pridaria.v3.presentation.ui.notifications.sms.GenericNotificationFactory

@Singleton
@Component(modules = [ApplicationModule::class])
interface ApplicationComponent {
    fun mainActivityComponentBuilder(): MainActivityComponent.Builder
    /**
     * Direct injection targets draw only on application-level bindings and bring no module of
     * their own.
     */
    fun inject(service: RentalNotificationService)
    fun inject(activity: RentalDetailActivity)
    fun messageHistoryComponentBuilder(): MessageHistoryActivityComponent.Builder
    fun genericNotificationFactory(): GenericNotificationFactory
    /**
     * Returned ready-made, so this subcomponent is built without passing a module.
     */
    fun reportProblemBikeActivityComponent(): ReportProblemBikeActivityComponent
    fun accountActivationActivityComponentBuilder(): AccountActivationActivityComponent.Builder
    fun bookingDetailActivityComponentBuilder(): BookingDetailsActivityComponent.Builder
    fun activeBenefitsListActivityComponentBuilder(): ActiveBenefitsListActivityComponent.Builder
    fun availableBenefitsListActivityComponentBuider(): AvailableBenefitsListActivityComponent.Builder
    fun partnerDetailActivityComponentBuilder(): PartnerDetailActivityComponent.Builder
    fun tariffDetailActivityComponentBuilder(): TariffDetailActivityComponent.Builder
}
