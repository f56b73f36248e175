/*
 * A dialog that asks the user to confirm cancelling one booking, whose id comes from the fragment
 * arguments. `onCreate` reads the id, builds a DI component from MainActivity's component and
 * injects the presenter and currency helper. `onCreateView` lets the base class inflate and bind
 * the layout, then looks up the child views and wires both buttons: one dismisses the dialog, the
 * other forwards the confirmation to the presenter. `setReservation` shows an alert-tinted price
 * hint only when cancellation is not free. `setBranding` applies the brand icon and tint. Loading
 * is handled by the base class, with `wrappingReservationView` as the content that alternates with
 * `loadingView`.
 */
package net.pridaria.v3.presentation.ui.dialog.booking.cancelbooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.squareup.phrase.Phrase

import javax.inject.Inject

import net.pridaria.model.id.BookingId
import net.pridaria.v3.R
import net.pridaria.v3.domain.models.booking.BookingModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.extensions.setBackgroundTintByColorInt
import net.pridaria.v3.extensions.setVisible
import net.pridaria.v3.presentation.base.util.AttrHelper
import net.pridaria.v3.presentation.internal.di.components.fragment.CancelBookingFragmentComponent
import net.pridaria.v3.presentation.internal.di.modules.fragment.CancelBookingFragmentModule
import net.pridaria.v3.presentation.ui.base.view.ComicImageView
import net.pridaria.v3.presentation.ui.base.view.HintView
import net.pridaria.v3.presentation.ui.dialog.base.loadconfirmation.BaseLoadConfirmDialog
import net.pridaria.v3.presentation.ui.dialog.booking.cancelbooking.interfaces.ICancelBookingDialog
import net.pridaria.v3.presentation.ui.dialog.booking.cancelbooking.presenter.ICancelBookingDialogPresenter
import net.pridaria.v3.presentation.ui.helper.UserCurrencyHelper
import net.pridaria.v3.presentation.ui.main.view.MainActivity

class CancelBookingDialog : BaseLoadConfirmDialog(), ICancelBookingDialog {

    /**
     * Receives the confirm click from the book button.
     */
    @Inject
    lateinit var cancelReservationDialogPresenter: ICancelBookingDialogPresenter

    @Inject
    lateinit var currencyFormatter: UserCurrencyHelper

    /**
     * These views are assigned only in `onCreateView`. Calling `setReservation`, `setBranding` or
     * `getWrappingDialogLayout` earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var wrappingReservationView: View
    private lateinit var comicIcon: ComicImageView
    private lateinit var titleTextView: TextView
    private lateinit var contentTextView: TextView
    private lateinit var priceHint: HintView

    override val layout: Int
        get() = R.layout.dialog_view_cancel_booking

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments()
                .apply {
                    // The explicit check is needed because `Bundle.getLong` returns 0 for a
                    // missing key instead of failing.
                    if (containsKey(ARG_BOOKING_ID).not()) {
                        throw IllegalArgumentException("bookingId not provided")
                    }

                    // `this@CancelBookingDialog` is required because inside `apply` the receiver
                    // is the Bundle.
                    createInjector(BookingId(getLong(ARG_BOOKING_ID))).inject(this@CancelBookingDialog)
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class inflates the layout and binds it. Assigning `loadingView` here meets the
        // base class's requirement that it be set before any loading calls.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            comicIcon = findViewById(R.id.cancel_booking_comic_imageView)
            wrappingReservationView = findViewById(R.id.reservation_cancel_view)
            titleTextView = findViewById(R.id.dialog_reservation_cancel_title)
            contentTextView = findViewById(R.id.dialog_reservation_cancel_content)
            priceHint = findViewById(R.id.dialog_reservation_priceHint)
            loadingView = findViewById(R.id.dialog_loadingview)

            findViewById<View>(R.id.dialog_reservation_cancel_cancel_btn).setOnClickListener {
                onCancelBtnClicked()
            }

            findViewById<View>(R.id.dialog_reservation_cancel_book_btn).setOnClickListener {
                onBookBtnClicked()
            }
        }
                ?: throw IllegalStateException("view not setup properly")
    }

    override fun setReservation(bookingModel: BookingModel) {
        // For a paid cancellation, the hint is tinted with the theme's alert colour. Its text puts
        // the formatted price, including free minutes, into the `price` placeholder.
        if (bookingModel.isCancelationFree().not()) {
            priceHint.setBackgroundTintByColorInt(AttrHelper.getColor(requireContext(), R.attr.colorAlert))

            priceHint.setDescriptionText(Phrase.from(requireContext(), R.string.cancelReservationDialog_cancelPriceHint)
                    .put("price", currencyFormatter.getPriceWithFreeMinutes(
                            requireContext(),
                            bookingModel.currency,
                            bookingModel.priceCancellation,
                            bookingModel.priceCancellationFreeMinutes))
                    .format()
                    .toString())
        }

        // Visibility is set on every call, so the hint is hidden for free cancellations even
        // though its text is only written for paid ones.
        priceHint.setVisible(bookingModel.isCancelationFree().not())
    }

    override fun getWrappingDialogLayout(): View = wrappingReservationView

    override fun loadingBrandingFailed() {

    }

    override fun setBranding(brandingModel: BrandingModel) {
        val contentDescription = getString(R.string.comic_icon_dialog_cancel_booking)
        // The icon is chosen by the brand's domain, with a fixed accessibility description.
        comicIcon.loadDialogIconForDomain(contentDescription, brandingModel.domain)
        priceHint.tintPrimary(brandingModel)
    }

    /**
     * Dismisses without contacting the presenter, so the booking is left untouched.
     */
    private fun onCancelBtnClicked() {
        dismiss()
    }

    private fun onBookBtnClicked() {
        cancelReservationDialogPresenter.onConfirmationClicked()
    }

    companion object {
        const val TAG = "CancelReservationDialog"
        private const val ARG_BOOKING_ID: String = "ARG_BOOKING_ID"

        /**
         * Use this factory rather than the constructor: `onCreate` rejects arguments that lack the
         * booking id, and arguments survive fragment recreation.
         */
        fun newInstanceForBookingId(bookingId: BookingId): CancelBookingDialog =
                CancelBookingDialog().apply {
                    arguments = Bundle().apply {
                        putLong(ARG_BOOKING_ID, bookingId.id)
                    }
                }
    }

    /**
     * Uses `requireContext`, so it only works once the fragment is attached, as it is in
     * `onCreate`. The module receives this dialog as its view along with the booking id.
     */
    fun createInjector(bookingIdToCancel: BookingId): CancelBookingFragmentComponent {
        return MainActivity.get(requireContext())
                .component
                .cancelReservationFragmentComponentBuilder()
                .cancelReservationFragmentModule(CancelBookingFragmentModule(this, bookingIdToCancel))
                .build()
    }
}
