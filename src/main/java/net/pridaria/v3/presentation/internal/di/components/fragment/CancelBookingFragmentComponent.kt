/*
 * Dagger subcomponent that injects CancelBookingDialog from CancelBookingFragmentModule, relying
 * on its parent for Retrofit, PridariaApi and MainActivity.
 */
package net.pridaria.v3.presentation.internal.di.components.fragment

import dagger.Subcomponent

import net.pridaria.v3.presentation.internal.di.modules.fragment.CancelBookingFragmentModule
import net.pridaria.v3.presentation.ui.dialog.booking.cancelbooking.CancelBookingDialog

@Subcomponent(modules = [CancelBookingFragmentModule::class])
interface CancelBookingFragmentComponent {

    fun inject(dialog: CancelBookingDialog)

    @Subcomponent.Builder
    interface Builder {
        // Matched by parameter type rather than name; without it build() fails, because the module
        // needs a view and a booking id.
        fun cancelReservationFragmentModule(module: CancelBookingFragmentModule): Builder
        fun build(): CancelBookingFragmentComponent
    }
}
