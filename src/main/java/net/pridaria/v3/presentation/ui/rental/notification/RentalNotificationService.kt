/*
 * A started service driven by intents, including those built by createStartIntentWithRental. Every
 * start goes to the foreground with a generic notice first. If the intent carries an action, it is
 * sent to the server through a RentalApi made from the injected Retrofit. The service then reloads
 * the rentals and replaces the notice under the same fixed id. Injection in onCreate has to happen
 * before onStartCommand touches api or retrofit. All subscriptions live in one CompositeDisposable
 * that onDestroy clears.
 */
package net.pridaria.v3.presentation.ui.rental.notification

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder

import androidx.core.app.NotificationManagerCompat

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import net.pridaria.model.id.RentalId
import net.pridaria.v3.PridaRiaApplication
import net.pridaria.v3.data.base.TrueTime
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.data.net.RentalApi
import net.pridaria.v3.domain.models.rental.RentalModel
import net.pridaria.v3.extensions.onMainThread

import retrofit2.Retrofit
import timber.log.Timber

/**
 * Keeps the running rentals' notice up: runs a notice's action on the server, then posts the notice
 * for the rentals the server reports; stops when none runs.
 */
class RentalNotificationService : Service() {

    @Inject
    internal lateinit var api: PridariaApi

    @Inject
    internal lateinit var retrofit: Retrofit

    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        PridaRiaApplication.get(this).component.inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on every start, so the service is always in the foreground under NOTIFICATION_ID
        // before any network call; post later replaces this notice under the same id.
        startForeground(NOTIFICATION_ID, RentalNotificationFactory.createPridariaNotification(this))
        // A null intent or one without an action means a plain refresh; an action name outside
        // NotificationAction makes valueOf throw.
        val action = intent?.action?.let { NotificationAction.valueOf(it) }
        val run = if (action == null) Completable.complete()
            else retrofit.create(RentalApi::class.java).runAction(intent.data!!.schemeSpecificPart.toLong(), action.path)
        // A failed action is logged and swallowed so the rentals still reload and the notice
        // matches the server. A failed reload is only logged, and the previous notice stays.
        disposables.add(run.doOnError(Timber::e).onErrorComplete().andThen(api.getRentals()).onMainThread().subscribe(::post, Timber::e))
        // Not sticky: if the process is killed, the service stays down until a new intent starts
        // it.
        return START_NOT_STICKY
    }

    private fun post(rentals: List<RentalModel>) {
        val notification = when (rentals.size) {
            // No rentals left: the service stops without posting, and stopping ends its foreground
            // state.
            0 -> return stopSelf()
            1 -> {
                // Elapsed whole seconds from the rental's start to the TrueTime clock. For
                // example, a start 125,400 ms ago gives 125.
                val rental = RentalModelWithTime(rentals[0], (TrueTime.getDate().time - rentals[0].startTime.time) / 1000)
                // A paused rental gets the resume notice; a running one gets the running notice on
                // CHANNEL_ID.
                if (rental.rentalModel.isPaused) RentalNotificationFactory.createResumeRentalNotificationForSingleBike(this, rental)
                else RentalNotificationFactory.createRunningRentalNotificationForSingleBike(this, rental, CHANNEL_ID)
            }
            else -> RentalNotificationFactory.createMultiRentalNotification(this, rentals.size)
        }
        // Uses the same id as startForeground, so this replaces the placeholder instead of adding
        // a second notice.
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val NOTIFICATION_ID = 4201
        private const val CHANNEL_ID = "RUNNING_RENTAL_CHANNEL_ID"

        /** The action is the Intent's action and the rental its data, so each pending intent is distinct. */
        fun createStartIntentWithRental(context: Context, action: NotificationAction, rentalId: RentalId): Intent =
            Intent(action.name, Uri.fromParts("rental", rentalId.id.toString(), null), context, RentalNotificationService::class.java)
    }
}
