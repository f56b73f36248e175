/*
 * Builds the ongoing notifications shown while rentals run, all on one channel.
 * createBasicRentalNotificationBuilder supplies the shared single-bike base: a title with the bike
 * number, duration text, a start-time timestamp and a tap that opens MapActivity. The single-bike
 * creators then add buttons based on the rental's frame lock, parking, open and paused flags.
 * Park, open-lock and resume buttons start RentalNotificationService, while return opens
 * RentalDetailActivity with its parent stack. On Android O and later the channel exists only after
 * createPridariaNotification has run, so the other notifications need that call first.
 */
package net.pridaria.v3.presentation.ui.rental.notification

import android.app.ActivityOptions
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.squareup.phrase.Phrase

import java.util.Date

import net.pridaria.v3.R
import net.pridaria.v3.presentation.ui.main.view.MapActivity
import net.pridaria.v3.presentation.ui.rental.detail.view.RentalDetailActivity

/**
 * Every notification built here uses NOTIFICATION_CHANNEL_ID. On Android O and later, that channel
 * is registered in createPridariaNotification.
 */
internal object RentalNotificationFactory {

    /**
     * The same id is used to create the NotificationChannel, so builders and channel stay matched
     * only while this single constant is used.
     */
    private const val NOTIFICATION_CHANNEL_ID = "RUNNING_RENTAL_CHANNEL_ID"

    /**
     * Returns an unbuilt builder so each caller can add actions before calling build.
     */
    private fun createBasicRentalNotificationBuilder(context: Context, rentalModelWithTime: RentalModelWithTime): NotificationCompat.Builder {
        val notificationBuilder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
        val optionBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ActivityOptions.makeBasic()
                .setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                .toBundle()
        else
            null

        // Every MapActivity PendingIntent in this object uses request code 0 and an equal Intent.
        // Without an update flag, the system hands back an existing matching PendingIntent rather
        // than creating a new one.
        val launchMapPendingIntent = PendingIntent.getActivity(
            context, 0,
            Intent(context, MapActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE,
            optionBundle
        )

        // The duration text comes from RentalModelWithTime and becomes the content text.
        val rentalDurationString: CharSequence = rentalModelWithTime.getRentalDurationDescription(context)
        val rentalModel = rentalModelWithTime.rentalModel // Single-bike notification

        val title = Phrase.from(context, R.string.rentalNotification_title_singleRental)
            .put("bike_number", rentalModel.bikeNumber.getNumber())
            .format()

        // Rental start time, derived from the elapsed rental time in seconds
        val rentalStartTime: Long = Date().time - (1000 * rentalModelWithTime.timeInSeconds)

        // setWhen expects epoch millis. With 90 s elapsed, rentalStartTime is now minus 90 000 ms, so the
        // displayed time is when the rental began. setOnlyAlertOnce keeps re-posts from sounding
        // again.
        notificationBuilder
            .setContentTitle(title)
            .setContentText(rentalDurationString)
            .setContentIntent(launchMapPendingIntent)
            .setSmallIcon(R.drawable.ic_notification)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setShowWhen(true)
            .setWhen(rentalStartTime)

        return notificationBuilder
    }

    fun createResumeRentalNotificationForSingleBike(context: Context, rentalModelWithTime: RentalModelWithTime): Notification {
        val rentalNotificationBuilder = createBasicRentalNotificationBuilder(context, rentalModelWithTime)
        // Only frame-lock bikes get the resume button; for other bikes the notification has no
        // actions.
        if (rentalModelWithTime.rentalModel.isBikeWithFrameLock) {
            val unparkBikePendingIntent =
                PendingIntent.getService(
                    context,
                    0,
                    RentalNotificationService.createStartIntentWithRental(
                        context,
                        NotificationAction.UNPARK_BIKE,
                        rentalModelWithTime.rentalModel.rentalId
                    ),
                    PendingIntent.FLAG_IMMUTABLE
                )

            val unparkAction = NotificationCompat.Action.Builder(
                null,
                context.getString(R.string.rentalNotification_actionResumeRental),
                unparkBikePendingIntent
            ).build()

            rentalNotificationBuilder.addAction(unparkAction)
        }

        return rentalNotificationBuilder.build()
    }

    fun createRunningRentalNotificationForSingleBike(
        context: Context,
        rentalModelWithTime: RentalModelWithTime,
        notificationChannelId: String
    ): Notification {
        // Single-bike notification
        val rentalModel = rentalModelWithTime.rentalModel
        val rentalNotificationBuilder = createBasicRentalNotificationBuilder(context, rentalModelWithTime)

        // Button rules: bikes without a frame lock get none. Frame-lock bikes get open lock and
        // park when parking is possible, plus return when the rental is open and not paused. For
        // example, a frame-lock bike that can park and is open and running shows open lock, park
        // and return, in that order.
        if (rentalModel.isBikeWithFrameLock) {
            if (rentalModel.isParkingPossible) {
                // add park bike and open lock actions

                val parkBikePendingIntent = PendingIntent.getService(
                    context,
                    0,
                    RentalNotificationService.createStartIntentWithRental(
                        context,
                        NotificationAction.PARK_BIKE,
                        rentalModel.rentalId
                    ),
                    PendingIntent.FLAG_IMMUTABLE
                )

                val parkAction = NotificationCompat.Action.Builder(
                    null, context.getString(R.string.rentalNotification_actionParkBike),
                    parkBikePendingIntent
                )

                val openLockPendingIntent = PendingIntent.getService(
                    context,
                    0,
                    RentalNotificationService.createStartIntentWithRental(
                        context,
                        NotificationAction.OPEN_LOCK,
                        rentalModelWithTime.rentalModel.rentalId
                    ),
                    PendingIntent.FLAG_IMMUTABLE
                )

                val openLockAction = NotificationCompat.Action.Builder(
                    null,
                    context.getString(R.string.rentalNotification_actionOpenLock),
                    openLockPendingIntent
                )

                // The order of addAction calls sets the button order, so open lock appears to the
                // left of park.
                rentalNotificationBuilder
                    .addAction(openLockAction.build())
                    .addAction(parkAction.build())
            }

            if (rentalModel.isOpen && !rentalModel.isPaused) {
                // add return bike action
                val returnBikeIntent = RentalDetailActivity.createStartIntent(
                    context,
                    rentalModel.rentalId
                )
                // The flags make the detail screen start in a fresh task, which clears whatever
                // task the app already had.
                returnBikeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                // addNextIntentWithParentStack puts RentalDetailActivity's declared parent
                // activities beneath it, so Back leads to them instead of leaving the app.
                val stackBuilder = TaskStackBuilder.create(context)
                stackBuilder.addNextIntentWithParentStack(returnBikeIntent)

                // FLAG_UPDATE_CURRENT writes the newest intent's extras into an existing matching
                // PendingIntent, so the button carries the current rental id.
                val pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                val returnBikeAction = NotificationCompat.Action.Builder(
                    null,
                    context.getString(R.string.rentalNotification_actionReturnBike),
                    stackBuilder.getPendingIntent(0, pendingIntentFlags)
                ).build()

                rentalNotificationBuilder.addAction(returnBikeAction)
            }
        }

        return rentalNotificationBuilder.build()
    }

    fun createMultiRentalNotification(context: Context, totalRentals: Int): Notification {
        val optionBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ActivityOptions.makeBasic()
                .setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                .toBundle()
        else
            null

        val launchMapPendingIntent = PendingIntent.getActivity(
            context, 0,
            Intent(context, MapActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE,
            optionBundle
        )

        // Only this creator branches on the SDK level. The others always pass the channel id,
        // which NotificationCompat ignores before O.
        val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
        else
            NotificationCompat.Builder(context)

        // The rental count fills the total_rentals placeholder in the description.
        val description = Phrase.from(context, R.string.rentalNotification_description_multiRental)
            .put("total_rentals", totalRentals)
            .format()

        return notificationBuilder.setContentTitle(context.getString(R.string.rentalNotification_title_multiRental))
            .setContentText(description)
            .setContentIntent(launchMapPendingIntent)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSmallIcon(R.drawable.ic_notification)
            .build()
    }

    fun createPridariaNotification(context: Context): Notification {
        // A channel can only be created on O and later. Creating it again with the same id does
        // not add a second channel.
        val optionBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat.from(context)

            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                context.getString(R.string.rentalNotification_channelDescription),
                NotificationManagerCompat.IMPORTANCE_DEFAULT
            )

            // The same string is used for both the channel name and its description.
            channel.description = context.getString(R.string.rentalNotification_channelDescription)
            channel.enableLights(true)
            channel.lightColor = Color.WHITE
            // With no sound set on the channel, these notifications post silently, and the lights
            // show white where the device supports them.
            channel.setSound(null, null)

            notificationManager.createNotificationChannel(channel)
            // The if expression's result becomes the value of the enclosing block, so optionBundle
            // is non-null only on Android 14 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                ActivityOptions.makeBasic()
                    .setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                    .toBundle()
            else
                null
        } else {
            null
        }

        val mapPendingIntent = PendingIntent.getActivity(
            context, 0,
            Intent(context, MapActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE,
            optionBundle
        )

        // This notification has a fixed title and no content text. It is ongoing and alerts only
        // once, like the rental notifications.
        return NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setContentTitle("Velo")
            .setContentIntent(mapPendingIntent)
            .setSmallIcon(R.drawable.ic_notification)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
    }
}
