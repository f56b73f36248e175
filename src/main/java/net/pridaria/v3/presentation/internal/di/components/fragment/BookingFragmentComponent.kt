/*
 * Dagger subcomponent that injects MakeBookingDialog using BookingFragmentModule and whatever its
 * parent component provides, including MainActivity.
 */
package net.pridaria.v3.presentation.internal.di.components.fragment

import dagger.Subcomponent

import net.pridaria.v3.presentation.internal.di.modules.fragment.BookingFragmentModule
import net.pridaria.v3.presentation.ui.dialog.booking.makebooking.view.MakeBookingDialog

@Subcomponent(modules = [BookingFragmentModule::class])
interface BookingFragmentComponent {

    fun inject(dialog: MakeBookingDialog)

    @Subcomponent.Builder
    interface Builder {
        // Dagger matches this setter by its parameter type, so the method name does not have to
        // match the module's name; it must be called before build().
        fun reservationFragmentModule(module: BookingFragmentModule): Builder
        fun build(): BookingFragmentComponent
    }
}
