/*
 * The start screen pulls rentals, places, bookings and branding together and fills one list with
 * them. It routes list and menu actions to dialogs and other screens. load() is the single refresh
 * path, used at creation, on pull-to-refresh and when a booking expires. Dependencies come from
 * the MainActivityComponent built in onCreate, so nothing injected may be touched before that.
 */
package net.pridaria.v3.presentation.ui.main.view

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.Single
import io.reactivex.functions.Function4

import javax.inject.Inject

import net.pridaria.model.id.BookingId
import net.pridaria.v3.R
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.domain.models.adcampaign.AdCampaignModel
import net.pridaria.v3.domain.models.booking.BookingModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.domain.models.place.PlaceModel
import net.pridaria.v3.domain.models.rental.RentalModel
import net.pridaria.v3.extensions.onMainThread
import net.pridaria.v3.presentation.base.BaseActivity
import net.pridaria.v3.presentation.error.ErrorMessageFactory
import net.pridaria.v3.presentation.internal.di.components.activity.MainActivityComponent
import net.pridaria.v3.presentation.internal.di.modules.activity.MainActivityModule
import net.pridaria.v3.presentation.ui.accountactivation.view.AccountActivationActivity
import net.pridaria.v3.presentation.ui.booking.view.BookingDetailActivity
import net.pridaria.v3.presentation.ui.dialog.booking.cancelbooking.CancelBookingDialog
import net.pridaria.v3.presentation.ui.dialog.booking.makebooking.view.MakeBookingDialog
import net.pridaria.v3.presentation.ui.benefits.active.view.ActiveBenefitsActivity
import net.pridaria.v3.presentation.ui.benefits.available.view.AvailableBenefitsActivity
import net.pridaria.v3.presentation.ui.info.list.rental.RefreshingAbstractRentalViewHolder
import net.pridaria.v3.presentation.ui.info.list.rental.RentalViewModel
import net.pridaria.v3.presentation.ui.mapinfo.domainselection.view.MapInfoDomainSelectionView
import net.pridaria.v3.presentation.ui.messages.view.MessageHistoryActivity
import net.pridaria.v3.presentation.ui.place.list.items.PlaceActiveBookingViewHolder
import net.pridaria.v3.presentation.ui.place.list.items.PlaceActiveBookingViewModel
import net.pridaria.v3.presentation.ui.rental.detail.view.RentalDetailActivity
import net.pridaria.v3.presentation.ui.rental.notification.RentalNotificationService
import net.pridaria.v3.presentation.ui.report.bike.view.ReportProblemBikeActivity

/**
 * The launcher screen. It stands in for the map: one list of the user's running rentals and the
 * places, each with its free bikes, a Book action and the user's active booking there.
 */
open class MainActivity : BaseActivity(),
    RefreshingAbstractRentalViewHolder.OnRentalItemClickedListener,
    PlaceActiveBookingViewHolder.OnBookingCancelClickedListener,
    MainListAdapter.OnPlaceActionListener {

    /**
     * Built in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var component: MainActivityComponent

    /**
     * Set by component.inject in onCreate, like adapter below.
     */
    @Inject
    internal lateinit var api: PridariaApi

    @Inject
    internal lateinit var adapter: MainListAdapter

    private lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * The last successfully loaded places; empty until then, so the prices menu opens with no city
     * ids before the first load.
     */
    private var places: List<PlaceModel> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        component = applicationComponent.mainActivityComponentBuilder().mainActivityModule(MainActivityModule(this)).build()
        // Injection must come before the RecyclerView receives adapter.
        component.inject(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<RecyclerView>(R.id.main_recyclerview).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // refreshLayout must be assigned before load(), which sets its spinner.
        refreshLayout = findViewById(R.id.main_refresh)
        // Pull-to-refresh reruns the full load.
        refreshLayout.setOnRefreshListener { load() }
        load()
    }

    fun load() {
        // Shows the spinner first; both outcomes below turn it off.
        refreshLayout.isRefreshing = true
        // zip emits once all four requests succeed, and any single failure skips the success path
        // and shows a toast. Each booking is paired with the branding here, so every booking row
        // gets it. bindToLifecycle ends the subscription at the activity's matching lifecycle
        // event.
        Single.zip(api.getRentals(), api.getPlaces(), api.getBookings(), api.getBranding(),
            Function4 { rentals: List<RentalModel>, places: List<PlaceModel>, bookings: List<BookingModel>, branding: BrandingModel ->
                Triple(rentals, places, bookings.map { PlaceActiveBookingViewModel(it, branding) })
            })
            .onMainThread(bindToLifecycle())
            .subscribe({ (rentals, places, bookings) ->
                refreshLayout.isRefreshing = false
                this.places = places
                adapter.setData(rentals.map { RentalViewModel(it) }, places, bookings)
                // The rental notification service is started after every successful load, not only
                // the first.
                startService(Intent(this, RentalNotificationService::class.java))
            }, {
                refreshLayout.isRefreshing = false
                // The list keeps its previous contents on failure.
                Toast.makeText(this, ErrorMessageFactory.create(this, it), Toast.LENGTH_LONG).show()
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Each city once: places in cities 4, 4 and 9 give [4, 9].
            R.id.menu_prices -> MapInfoDomainSelectionView.newInstance(places.map { it.cityId }.distinct())
                .show(supportFragmentManager, MapInfoDomainSelectionView.TAG)
            R.id.menu_messages -> startActivity(MessageHistoryActivity.createStartIntent(this))
            R.id.menu_report_problem -> startActivity(Intent(this, ReportProblemBikeActivity::class.java))
            R.id.menu_account_activation -> startActivity(Intent(this, AccountActivationActivity::class.java))
            R.id.menu_active_benefits -> startActivity(ActiveBenefitsActivity.createStartIntent(this))
            R.id.menu_available_benefits -> startActivity(AvailableBenefitsActivity.createStartIntent(this))
            else -> return super.onOptionsItemSelected(item)
        }
        // Reached only by the handled items; unknown ids went to super and returned its result.
        return true
    }

    override fun onBookClicked(place: PlaceModel) {
        // Flex places use the flex-station factory and the others the place factory; both take the
        // place uid.
        val dialog = if (place.isFlex) MakeBookingDialog.newInstanceForFlexStation(place.uid) else MakeBookingDialog.newInstanceForPlace(place.uid)
        dialog.show(supportFragmentManager, MakeBookingDialog.TAG)
    }

    override fun onRentalItemClicked(rental: RentalViewModel) {
        // Opens rental details by the rental's id.
        startActivity(RentalDetailActivity.createStartIntent(this, rental.rentalModel.rentalId))
    }

    override fun onAdClicked(ad: AdCampaignModel) {
        // Hands the ad link to whatever app handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ad.link)))
    }

    override fun onCancelBookingClicked(bookingId: BookingId) {
        CancelBookingDialog.newInstanceForBookingId(bookingId).show(supportFragmentManager, CancelBookingDialog.TAG)
    }

    override fun onOpenBookingInfoClicked(bookingId: BookingId) {
        startActivity(BookingDetailActivity.createStartIntent(this, bookingId))
    }

    /**
     * An expiry reloads everything; the ids are not used.
     */
    override fun onBookingExpired(bookingId: BookingId, placeId: Long) = load()

    companion object {
        // Walks baseContext links from the given context until it reaches a MainActivity, so code
        // holding only a wrapped context can reach the activity. The context must be a
        // MainActivity or wrap one through ContextWrapper.
        fun get(context: Context): MainActivity {
            var current = context
            while (current !is MainActivity) current = (current as ContextWrapper).baseContext
            return current
        }
    }
}
