/*
 * Shows one booking's details (place, booking code, cancellation price, remaining time and booked
 * bikes) and renders them from a single immutable State value. The booking id arrives as a long
 * intent extra and is passed into the dependency-injection module that supplies the presenter,
 * adapter, refresh scheduler and currency helper. The IBookingDetailView methods (showLoading,
 * setBookingData, completed, showError) each derive a new State and hand it to updateState, which
 * is the only place views are filled. While the screen is resumed, the refresh scheduler re-runs
 * updateState with the current state, so the remaining time keeps moving; onPause stops it.
 */
package net.pridaria.v3.presentation.ui.booking.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.squareup.phrase.Phrase

import javax.inject.Inject

import net.pridaria.model.id.BookingId
import net.pridaria.v3.PridaRiaApplication
import net.pridaria.v3.R
import net.pridaria.v3.data.base.TrueTime
import net.pridaria.v3.domain.models.booking.BookingModel
import net.pridaria.v3.domain.models.booking.BookingWithBrandingModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.extensions.isExpired
import net.pridaria.v3.extensions.setTintByAttr
import net.pridaria.v3.extensions.setVisible
import net.pridaria.v3.extensions.show
import net.pridaria.v3.extensions.invisible
import net.pridaria.v3.presentation.base.BaseActivity
import net.pridaria.v3.presentation.base.util.RefreshEventScheduler
import net.pridaria.v3.presentation.base.util.TimePeriodFormatterFactory
import net.pridaria.v3.presentation.error.ErrorMessageFactory
import net.pridaria.v3.presentation.internal.di.components.activity.BookingDetailsActivityComponent
import net.pridaria.v3.presentation.internal.di.modules.activity.BookingDetailActivityModule
import net.pridaria.v3.presentation.ui.base.ColorHelper
import net.pridaria.v3.presentation.ui.base.view.HintView
import net.pridaria.v3.presentation.ui.booking.presenter.IBookingDetailPresenter
import net.pridaria.v3.presentation.ui.booking.view.adapter.BikeTypeBookingAdapter
import net.pridaria.v3.presentation.ui.helper.UserCurrencyHelper

class BookingDetailActivity : BaseActivity(), IBookingDetailView {

    //  Static
    companion object {
        const val EXTRA_BOOKING_ID = "BOOKING_ID_KEY"

        /**
         * Stores the raw long of the id under EXTRA_BOOKING_ID; onCreate reads it back with -1L as
         * the default when the extra is absent.
         */
        fun createStartIntent(context: Context, bookingId: BookingId): Intent {
            val intent = Intent(context, BookingDetailActivity::class.java)
            intent.putExtra(EXTRA_BOOKING_ID, bookingId.id)
            return intent
        }
    }

    //  UI

    @BindView(R.id.toolbar)
    internal lateinit var toolbar: Toolbar
    @BindView(R.id.booking_detail_title)
    internal lateinit var title: TextView
    @BindView(R.id.booking_detail_station_icon)
    internal lateinit var detail_station_icon: ImageView
    @BindView(R.id.booking_detail_station_title)
    internal lateinit var detail_station_title: TextView
    @BindView(R.id.booking_detail_station_description)
    internal lateinit var detail_station_description: TextView
    @BindView(R.id.booking_detail_bookingcode_icon)
    internal lateinit var bookingcode_icon: ImageView
    @BindView(R.id.booking_detail_bookingcode_title)
    internal lateinit var bookingcode_title: TextView
    @BindView(R.id.booking_detail_bookingcode_description)
    internal lateinit var bookingcode_description: TextView
    @BindView(R.id.booking_detail_time_remaining_icon)
    internal lateinit var remaining_icon: ImageView
    @BindView(R.id.booking_detail_time_remaining_title)
    internal lateinit var remaining_title: TextView
    @BindView(R.id.booking_detail_time_remaining_description)
    internal lateinit var remaining_description: TextView
    @BindView(R.id.booking_detail_price_description)
    internal lateinit var price_description: TextView
    @BindView(R.id.booking_detail_price_title)
    internal lateinit var price_title: TextView
    @BindView(R.id.booking_detail_price_hint)
    internal lateinit var price_hint_view: HintView
    @BindView(R.id.booking_detail_price_groups)
    internal lateinit var priceViewGroup: Group
    @BindView(R.id.biketype_hint)
    internal lateinit var reservationHint: HintView
    @BindView(R.id.biketype_recyclerview)
    internal lateinit var recyclerView: RecyclerView
    @BindView(R.id.booking_detail_biketype_header)
    internal lateinit var bikeTypeListHeader: TextView

    @Inject
    internal lateinit var presenter: IBookingDetailPresenter

    @Inject
    internal lateinit var adapter: BikeTypeBookingAdapter

    @Inject
    internal lateinit var refreshEventScheduler: RefreshEventScheduler

    /**
     * Builds the activity component from the application component, giving the module this
     * activity and the booking id so injected objects can use both.
     */
    private fun initializeInjector(bookingId: BookingId): BookingDetailsActivityComponent =
            PridaRiaApplication.get(this).component
                    .bookingDetailActivityComponentBuilder()
                    .bikeTypeActivityModule(BookingDetailActivityModule(this, bookingId))
                    .build()

    /**
     * Snapshot of the screen: it starts as loading, with no data and no error. It is changed only
     * by copying it and passing the copy to updateState.
     */
    data class State(
        val bookingData: BookingData? = null,
        val isLoading: Boolean = true,
        val error: Throwable? = null
    )

    data class BookingData(
        val bookingModel: BookingModel,
        val brandingModel: BrandingModel
    )

    /**
     * Holds the last state passed to updateState; refresh ticks re-render from it.
     */
    private var viewState = State()

    //  Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_details)
        ButterKnife.bind(this)
        // Must run after ButterKnife.bind and before initView, because initView attaches the
        // injected adapter to the RecyclerView; a missing extra yields BookingId(-1).
        initializeInjector(BookingId(intent.getLongExtra(EXTRA_BOOKING_ID, -1L))).inject(this)
        initView()
        //data
        updateState(viewState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            // The toolbar's up arrow, enabled in initView, behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each tick re-renders the current state, and the remaining time is computed from TrueTime
        // at render time, so the countdown and the expired styling stay current; while isLoading
        // is true a tick does nothing.
        refreshEventScheduler.schedule { updateState(viewState) }
    }

    override fun onPause() {
        super.onPause()
        // Stops ticks while the screen is not in front; onResume schedules them again.
        refreshEventScheduler.finish()
    }

    //  Init

    private fun initView() {
        setSupportActionBar(toolbar)
        // The non-null assertion relies on setSupportActionBar just above; the title is cleared so
        // the bar shows no text.
        supportActionBar!!.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

    }

    //  Interface IBookingDetailView
    override fun setBookingData(bookingWithBrandingModel: BookingWithBrandingModel) {
        // Sets the data and clears loading in one copy; any error already in the state is kept, so
        // updateState would still show the error first.
        viewState = viewState.copy(
            isLoading = false,
            bookingData = BookingData(bookingWithBrandingModel.bookingModel, bookingWithBrandingModel.brandingModel)
        )
        updateState(viewState)
    }

    private fun updateState(newState: State) {
        // The state is stored before the loading check, so a loading state also becomes the
        // current one for later ticks.
        this.viewState = newState

        // While loading, the views keep whatever they showed last.
        if (newState.isLoading) {
            return
        }

        // An error takes priority over any booking data in the state, so none of the views below
        // are updated. It is shown once: the state drops it, and without data waits for data.
        if (newState.error != null) {
            Toast
                .makeText(this, ErrorMessageFactory.create(this, newState.error), Toast.LENGTH_SHORT)
                .show()
            // Example: an error arriving before any data leaves bookingData null, so isLoading
            // becomes true and later refresh ticks return early instead of reaching the exception
            // below.
            this.viewState = newState.copy(error = null, isLoading = newState.bookingData == null)
            return
        }
        // Reached only when not loading and without an error; a non-loading state without data
        // throws, e.g. if completed() is called before setBookingData.
        val (model, branding) = newState.bookingData ?: throw IllegalStateException("bookingData is null")

        //branding
        price_hint_view.tintPrimary(branding)
        reservationHint.tintPrimary(branding)

        //data
        //details
        detail_station_description.text = if (model.hasPlaceNumber) {
            // With a place number, the number goes on the first line and the place name on the
            // second.
            Phrase.from("{station_number}\n{station_name}")
                    .put("station_number", model.placeNumber)
                    .put("station_name", model.placeName)
                    .format()
        } else {
            model.placeName
        }

        bookingcode_description.text = model.bookingCode

        // The cancellation hint is shown only when cancelling costs money; when cancelling is
        // free, the hint is hidden and its text is left as it was.
        price_hint_view.setVisible(!model.isCancelationFree)
        if (!model.isCancelationFree) {
            // The helper builds the price text from the currency, the cancellation price and the
            // free minutes; the result fills the {price} placeholder of the hint string.
            val cancellationPriceWithFreeMinutes = userCurrencyHelper.getPriceWithFreeMinutes(
                    this,
                    model.currency,
                    model.priceCancellation,
                    model.priceCancellationFreeMinutes
            )
            price_hint_view.setDescriptionText(Phrase.from(this, R.string.bookingDetail_price_cancellationPriceHint)
                    .put("price", cancellationPriceWithFreeMinutes)
                    .format()
                    .toString())
        }

        //remaining time
        val currentTimeNow = TrueTime.getDate()
        val expiryDate = model.expiryDate
        // Date.before is strict, so at the exact expiry instant the booking is already shown as
        // expired.
        if (currentTimeNow.before(expiryDate)) {
            remaining_title.text = getString(R.string.bookingDetail_remainingTime_title_nonExpired)
            remaining_title.setTextColor(ColorHelper.getColorOfCurrentTheme(this, R.attr.colorPrimaryText))
            // The period runs from now to expiry and is recomputed on every refresh tick.
            remaining_description.text = TimePeriodFormatterFactory.createLongTimePeriodAsString(this, currentTimeNow, expiryDate)
            remaining_icon.setImageResource(R.drawable.icon_hourglass)
            remaining_icon.setTintByAttr(R.attr.colorPrimaryText)
            // Views are reused across ticks, so this restores the description that the expired
            // branch hides.
            remaining_description.show()
            reservationHint.setDescriptionText(R.string.bookingDetail_hintText_nonExpired)
        } else {
            remaining_title.text = getString(R.string.bookingDetail_remainingTime_title_expired)
            remaining_title.setTextColor(ColorHelper.getColorOfCurrentTheme(this, R.attr.colorAlert))
            remaining_icon.setImageResource(R.drawable.icon_hourglass_expired)
            remaining_icon.setTintByAttr(R.attr.colorAlert)
            // Only the description is hidden; the title and icon switch to the alert colour and
            // the expired hourglass instead.
            remaining_description.invisible()
            reservationHint.setDescriptionText(R.string.bookingDetail_hintText_expired)
        }

        //booked bikes list
        val bookedBikes = model.bookedBikes
        // The count selects the plural form and also fills the {booked_bike_count} placeholder,
        // e.g. 1 picks the singular text and 3 the plural one.
        val bikeTypeHeaderText = resources.getQuantityString(R.plurals.bookingDetail_bookedBikeList_title, bookedBikes)
        bikeTypeListHeader.text = Phrase.from(bikeTypeHeaderText)
                .put("booked_bike_count", bookedBikes)
                .format()
        // The adapter receives the whole booking model and builds its list from it.
        adapter.setData(model)

        // Uses the isExpired extension on the model rather than the TrueTime comparison above to
        // decide whether the views look enabled.
        this.setViewsEnabled(!model.isExpired())
    }

    /**
     * Toggles the enabled state of exactly these nine views; the remaining-time icon and
     * description, the price views and both hints are not touched.
     */
    private fun setViewsEnabled(enabled: Boolean) {
        title.isEnabled = enabled
        detail_station_icon.isEnabled = enabled
        detail_station_title.isEnabled = enabled
        detail_station_description.isEnabled = enabled
        bookingcode_icon.isEnabled = enabled
        bookingcode_title.isEnabled = enabled
        bookingcode_description.isEnabled = enabled
        remaining_title.isEnabled = enabled
        bikeTypeListHeader.isEnabled = enabled
    }

    @Inject
    internal lateinit var userCurrencyHelper: UserCurrencyHelper

    /**
     * Only marks the state as loading; the views keep their current content until loading ends.
     */
    override fun showLoading() {
        updateState(viewState.copy(isLoading = true))
    }

    /**
     * Ends loading without new data; with no bookingData set, updateState throws.
     */
    override fun completed() {
        updateState(viewState.copy(isLoading = false))
    }

    /**
     * The error goes through updateState, which toasts it once and then drops it from the state.
     */
    override fun showError(throwable: Throwable) {
        updateState(viewState.copy(isLoading = false, error = throwable))
    }

}
