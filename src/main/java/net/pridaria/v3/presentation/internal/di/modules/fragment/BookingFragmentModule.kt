/*
 * Builds the booking dialog's presenter, its bike-type list adapter and an item animator. placeUid
 * and forFlexPlace are fixed when the module is constructed. MainActivity must be available from
 * an enclosing component, because the presenter is handed a reference to the activity's load
 * function.
 */
package net.pridaria.v3.presentation.internal.di.modules.fragment

import androidx.recyclerview.widget.DefaultItemAnimator

import dagger.Module
import dagger.Provides

import net.pridaria.v3.data.net.BookingApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.presentation.ui.dialog.booking.makebooking.presenter.BookingDialogPresenter
import net.pridaria.v3.presentation.ui.dialog.booking.makebooking.presenter.IBookingDialogPresenter
import net.pridaria.v3.presentation.ui.dialog.booking.makebooking.view.IBookingDialog
import net.pridaria.v3.presentation.ui.dialog.booking.makebooking.view.adapter.BikeTypeSelectionAdapter
import net.pridaria.v3.presentation.ui.helper.UserCurrencyHelper
import net.pridaria.v3.presentation.ui.main.view.MainActivity

import retrofit2.Retrofit

@Module
class BookingFragmentModule(private val view: IBookingDialog, private val placeUid: Long, private val forFlexPlace: Boolean) {

    /**
     * activity::load is a bound reference: the presenter can invoke MainActivity.load through it
     * without holding the activity type itself.
     */
    @Provides
    fun presenter(retrofit: Retrofit, api: PridariaApi, activity: MainActivity): IBookingDialogPresenter =
        BookingDialogPresenter(view, placeUid, forFlexPlace, retrofit.create(BookingApi::class.java), api, activity::load)

    /**
     * The adapter reports to the dialog view and formats prices with the injected
     * UserCurrencyHelper.
     */
    @Provides
    fun adapter(currencyHelper: UserCurrencyHelper) = BikeTypeSelectionAdapter(view, currencyHelper)

    /**
     * A new DefaultItemAnimator per injection, so no two lists share one.
     */
    @Provides
    fun itemAnimator() = DefaultItemAnimator()
}
