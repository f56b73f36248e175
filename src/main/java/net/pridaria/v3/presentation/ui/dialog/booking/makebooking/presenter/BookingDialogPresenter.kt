/*
 * Drives the make-booking dialog through three requests: place details with price and branding,
 * the costs of a selection, and the booking itself. Each one goes through request(), which shows
 * loading and delivers the result on success. On failure, request() shows the error and offers a
 * retry of the same request, and every request ends at the view's DESTROY event.
 */
package net.pridaria.v3.presentation.ui.dialog.booking.makebooking.presenter

import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.Single
import io.reactivex.functions.Function3

import net.pridaria.v3.data.net.BookingApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.domain.interactors.booking.PlaceBookingInformation
import net.pridaria.v3.domain.interactors.booking.PlaceBookingInformationWithBranding
import net.pridaria.v3.domain.models.booking.BookingCostModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.domain.models.place.PlaceModel
import net.pridaria.v3.extensions.onMainThread
import net.pridaria.v3.presentation.ui.dialog.booking.makebooking.view.IBookingDialog

/** Loads the place on the first resume; every request shows loading, and its error offers a retry. */
class BookingDialogPresenter(
    private val view: IBookingDialog,
    private val placeUid: Long,
    private val forFlexPlace: Boolean,
    private val bookingApi: BookingApi,
    private val api: PridariaApi,
    private val onBooked: () -> Unit
) : IBookingDialogPresenter {

    /**
     * Set before the first load starts, so later resumes never reload, even after a failure; the
     * retry button is then the only way to load again.
     */
    private var loaded = false

    override fun onResume() {
        if (loaded) return
        loaded = true
        // zip waits for all three; if no place has placeUid, first throws and the whole load fails
        // into the error path.
        request(Single.zip(api.getPlaces().map { places -> places.first { it.uid == placeUid } },
            bookingApi.getBookingPrice(placeUid), api.getBranding(),
            Function3 { place: PlaceModel, price: BookingCostModel, branding: BrandingModel ->
                PlaceBookingInformationWithBranding(PlaceBookingInformation(place, price), branding)
            }), view::setPlaceDetails)
    }

    override fun onSelectionSubmitted(selected: Map<Long, Int>) =
        request(bookingApi.getBookingCosts(body(selected)), view::showConfirmation)

    override fun onSelectionConfirmationSubmitted(selected: Map<Long, Int>) =
        request(bookingApi.book(body(selected))) {
            view.completed()
            view.dismiss()
            onBooked()
        }

    override fun onBackButtonSelected() = view.navigateBack()

    /**
     * Example: placeUid 42, not flex, selection {3 to 2} gives placeUid 42, flex false, bikeTypes
     * {3 to 2}.
     */
    private fun body(selected: Map<Long, Int>) = mapOf("placeUid" to placeUid, "flex" to forFlexPlace, "bikeTypes" to selected)

    private fun <T : Any> request(single: Single<T>, onSuccess: (T) -> Unit) {
        view.showLoading()
        single.onMainThread(view.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(onSuccess) {
            view.showError(it)
            // Retry subscribes to the same Single again with the same success callback.
            view.setOnRetryClickListener { request(single, onSuccess) }
        }
    }
}
