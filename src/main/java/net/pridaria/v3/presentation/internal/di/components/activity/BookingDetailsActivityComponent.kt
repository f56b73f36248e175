/*
 * Declares the Dagger subcomponent that injects the booking detail screen, set up with a
 * BookingDetailActivityModule through its builder.
 */
package net.pridaria.v3.presentation.internal.di.components.activity

import dagger.Subcomponent

import net.pridaria.v3.presentation.internal.di.modules.activity.BookingDetailActivityModule
import net.pridaria.v3.presentation.ui.booking.view.BookingDetailActivity

@Subcomponent(modules = [BookingDetailActivityModule::class])
interface BookingDetailsActivityComponent {

    fun inject(activity: BookingDetailActivity)

    @Subcomponent.Builder
    interface Builder {
        // Sets the module despite its name; Dagger binds builder setters by parameter type.
        fun bikeTypeActivityModule(module: BookingDetailActivityModule): Builder
        fun build(): BookingDetailsActivityComponent
    }
}
