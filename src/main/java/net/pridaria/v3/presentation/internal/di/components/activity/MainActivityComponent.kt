/*
 * Declares the main screen's Dagger subcomponent, which in turn hands out builders for three
 * fragment subcomponents: map info domain selection, booking cancellation and booking.
 */
package net.pridaria.v3.presentation.internal.di.components.activity

import dagger.Subcomponent

import net.pridaria.v3.presentation.internal.di.components.fragment.BookingFragmentComponent
import net.pridaria.v3.presentation.internal.di.components.fragment.CancelBookingFragmentComponent
import net.pridaria.v3.presentation.internal.di.modules.activity.MainActivityModule
import net.pridaria.v3.presentation.ui.main.view.MainActivity

@Subcomponent(modules = [MainActivityModule::class])
interface MainActivityComponent {

    fun inject(activity: MainActivity)

    /**
     * Fragment components are children of this one, so they see the main screen's module bindings
     * as well as the application's.
     */
    fun mapInfoDomainSelectionFragmentComponentBuilder(): MapInfoDomainSelectionFragmentComponent.Builder

    fun cancelReservationFragmentComponentBuilder(): CancelBookingFragmentComponent.Builder

    fun bookingFragmentComponentBuilder(): BookingFragmentComponent.Builder

    @Subcomponent.Builder
    interface Builder {
        fun mainActivityModule(module: MainActivityModule): Builder
        fun build(): MainActivityComponent
    }
}
