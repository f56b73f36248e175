/*
 * Loads the user's rentals once, picks the one whose id came in the start intent and fills in its
 * bike number. A ticker then rewrites the running time until the activity is destroyed. If no
 * rental has that id, the screen closes itself. A load error leaves the views empty and only shows
 * a toast.
 */
package net.pridaria.v3.presentation.ui.rental.detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

import javax.inject.Inject

import net.pridaria.model.id.RentalId
import net.pridaria.v3.R
import net.pridaria.v3.data.base.TrueTime
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.domain.models.rental.RentalModel
import net.pridaria.v3.extensions.onMainThread
import net.pridaria.v3.presentation.base.BaseActivity
import net.pridaria.v3.presentation.base.util.RefreshEventScheduler
import net.pridaria.v3.presentation.base.util.TimePeriodFormatterFactory
import net.pridaria.v3.presentation.error.ErrorMessageFactory

/** Shows one running rental: its bike number and running time. */
class RentalDetailActivity : BaseActivity() {

    @Inject
    internal lateinit var api: PridariaApi

    private val ticker = RefreshEventScheduler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rental_detail)
        applicationComponent.inject(this)
        // A missing extra reads as 0; whatever id arrives, the activity finishes unless a loaded
        // rental carries it.
        val rentalId = intent.getLongExtra(EXTRA_RENTAL_ID, 0)
        // bindToLifecycle ties the subscription to this activity's lifecycle, so a late server
        // answer is tied to the screen that asked for it.
        api.getRentals().onMainThread().compose(bindToLifecycle())
            .subscribe({ rentals -> rentals.firstOrNull { it.rentalId.id == rentalId }?.let(::show) ?: finish() },
                { Toast.makeText(this, ErrorMessageFactory.create(this, it), Toast.LENGTH_LONG).show() })
    }

    private fun show(rental: RentalModel) {
        findViewById<TextView>(R.id.rental_detail_bike_number).text = rental.bikeNumber.number
        val time = findViewById<TextView>(R.id.rental_detail_time)
        // Each tick recomputes the period from the rental start to the TrueTime clock's current
        // date, so the text stays correct even if ticks are late or skipped.
        ticker.schedule { time.text = TimePeriodFormatterFactory.createLongTimePeriodAsString(this, rental.startTime, TrueTime.getDate()) }
    }

    override fun onDestroy() {
        // Ends the ticks scheduled in show before the activity is torn down, so the time view is
        // no longer written.
        ticker.finish()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_RENTAL_ID = "rental_id"

        /**
         * Only the numeric id travels in the intent; onCreate loads the rental again from the
         * server and finds it by that id.
         */
        fun createStartIntent(context: Context, rentalId: RentalId): Intent =
            Intent(context, RentalDetailActivity::class.java).putExtra(EXTRA_RENTAL_ID, rentalId.id)
    }
}
