/*
 * Tests the running-rental notification service against the BackendTest server, and the
 * notification factory directly. Launching the main screen records a service start, which the test
 * then runs through its start helper. Server-side rentals are changed between starts to select the
 * multi-rental notice, the single-bike notice, a failed action or a service stop. The factory
 * tests check which action buttons each combination of frame lock, parking and pause produces.
 */
package net.pridaria.v3.presentation.ui.rental.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent

import java.util.Date

import net.pridaria.model.id.BikeNumber
import net.pridaria.model.id.RentalId
import net.pridaria.v3.BackendTest
import net.pridaria.v3.domain.models.rental.RentalModel
import net.pridaria.v3.presentation.ui.main.view.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class RentalNotificationServiceTest : BackendTest() {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The notice is looked up by the service's fixed id and is null when none has been posted.
     */
    private fun notice(): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(RentalNotificationService.NOTIFICATION_ID)

    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    /**
     * A missing notice or one with no actions gives an empty list, so comparisons need no null
     * checks.
     */
    private fun Notification?.actionTitles() = this?.actions.orEmpty().map { it.title.toString() }

    /**
     * Returns the service controller, so a test can reach the service instance.
     */
    private fun start(intent: Intent) = Robolectric.buildService(RentalNotificationService::class.java, intent).create().startCommand(0, 1)

    @Test
    fun postsTheRentalsNoticeAndRunsItsActionsOnTheServer() {
        launch(MainActivity::class.java)
        // Robolectric only records the service start, so the test waits for it and then runs the
        // recorded intent itself.
        waitUntil { shadowOf(app).peekNextStartedService() != null }
        start(shadowOf(app).nextStartedService)
        waitUntil { notice()?.title() == "Running rentals" }
        // Two open rentals share one notice that shows the count.
        assertEquals("2 rentals running", notice()!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // Closing rental 502 leaves only bike 10231, so the next plain start switches to the
        // single-bike notice.
        backend.find("rentals", "rentalId", 502).addProperty("isOpen", false)
        start(Intent(app, RentalNotificationService::class.java))
        waitUntil { notice()?.title() == "Bike 10231" }
        val park = notice()!!.actions.first { it.title == "Park" }
        // The Park action's pending intent is run through the service the same way a tap would run
        // it.
        start(shadowOf(park.actionIntent).savedIntent)
        // Once parked, only Resume is offered, and the server shows rental 501 as paused.
        waitUntil { notice().actionTitles() == listOf("Resume") }
        assertEquals(true, backend.find("rentals", "rentalId", 501)["isPaused"].asBoolean)
    }

    @Test
    fun aFailedActionStillRefreshesTheNotice() {
        // Rental 502 is closed before the service is asked to open its lock, so the action fails;
        // the notice must still refresh to the remaining bike.
        backend.find("rentals", "rentalId", 502).addProperty("isOpen", false)
        start(RentalNotificationService.createStartIntentWithRental(app, NotificationAction.OPEN_LOCK, RentalId(502)))
        waitUntil { notice()?.title() == "Bike 10231" }
    }

    @Test
    fun openingTheAppWithNoRentalStopsTheNotice() {
        backend.objects("rentals").forEach { it.addProperty("isOpen", false) }
        launch(MainActivity::class.java)
        waitUntil { shadowOf(app).peekNextStartedService() != null }
        val service = start(shadowOf(app).nextStartedService).get()
        // With no open rental, the service stops itself.
        waitUntil { shadowOf(service).isStoppedBySelf }
    }

    /**
     * frameLock, parkingPossible and paused fill their own positions in RentalModel; the other
     * fields are fixed, including an open rental.
     */
    private fun rental(frameLock: Boolean, parkingPossible: Boolean, paused: Boolean) = RentalModelWithTime(
        RentalModel(RentalId(1), BikeNumber("1"), RentalModel.Kind.DEFAULT, null, Date(), true, paused, frameLock, parkingPossible, null), 60)

    @Test
    fun actionsFollowFrameLockParkingAndPause() {
        fun running(frameLock: Boolean, parkingPossible: Boolean, paused: Boolean) =
            RentalNotificationFactory.createRunningRentalNotificationForSingleBike(app, rental(frameLock, parkingPossible, paused), "").actionTitles()
        // Frame lock with parking gives Open lock, Park and Return; without parking only Return is
        // left; when paused, Return is dropped; without frame lock there are no actions.
        assertEquals(listOf("Open lock", "Park", "Return"), running(true, true, false))
        assertEquals(listOf("Return"), running(true, false, false))
        assertEquals(listOf("Open lock", "Park"), running(true, true, true))
        assertEquals(emptyList<String>(), running(false, true, false))
        // The resume notice offers Resume only with a frame lock.
        assertEquals(listOf("Resume"), RentalNotificationFactory.createResumeRentalNotificationForSingleBike(app, rental(true, true, true)).actionTitles())
        assertEquals(emptyList<String>(), RentalNotificationFactory.createResumeRentalNotificationForSingleBike(app, rental(false, true, true)).actionTitles())
    }

    @Test
    fun severalRentalsShareOneNoticeWithoutActions() {
        // Three rentals give one shared notice with the count and no actions.
        val notice = RentalNotificationFactory.createMultiRentalNotification(app, 3)
        assertEquals("Running rentals", notice.title())
        assertEquals("3 rentals running", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(emptyList<String>(), notice.actionTitles())
    }
}
