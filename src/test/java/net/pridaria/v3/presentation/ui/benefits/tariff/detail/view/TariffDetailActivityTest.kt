/*
 * Opens tariff details by id and follows the action button through buying, cancelling and a
 * refused purchase. open builds the screen's own start intent, and confirm presses the confirm
 * button of whichever dialog was shown last. For that reason confirm is only valid right after a
 * click that opens a bottom sheet.
 */
package net.pridaria.v3.presentation.ui.benefits.tariff.detail.view

import android.view.View
import android.widget.Button
import android.widget.TextView

import net.pridaria.v3.BackendTest
import net.pridaria.v3.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

class TariffDetailActivityTest : BackendTest() {

    private fun open(id: Long) = launch(TariffDetailActivity::class.java,
        TariffDetailActivity.createStartIntent(RuntimeEnvironment.getApplication(), id, true))

    /**
     * ShadowDialog.getLatestDialog returns the most recently shown dialog, so this must follow the
     * click that opened the sheet.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<Button>(R.id.bottomsheet_confirm).performClick()

    @Test
    fun aOneOffTariffIsBoughtThenCancelled() {
        val screen = open(12)
        val button = screen.findViewById<Button>(R.id.action_button)
        waitUntil { button.text == "Buy" }

        button.performClick()
        confirm()
        waitUntil { button.text == "Cancel tariff" }
        // A bought one-off tariff states how long it is valid.
        assertTrue(screen.findViewById<TextView>(R.id.action_description).text.startsWith("Valid until "))

        button.performClick()
        confirm()
        // After the cancellation, the screen lists "Cancelled" and hides the whole action group.
        waitUntil { screen.findViewById<View>(R.id.recyclerview).texts().contains("Cancelled") }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.action_group).visibility)
    }

    @Test
    fun anActiveSubscriptionTellsItsTermAndNoticeDates() {
        val description = open(13).findViewById<TextView>(R.id.action_description)
        // An active subscription states its minimum term and its notice date in one text.
        waitUntil { description.text.startsWith("Runs at least until ") }
        assertTrue(description.text.contains("; cancel by "))
    }

    @Test
    fun aRefusedPurchaseShowsTheServerMessage() {
        val screen = open(11)
        val button = screen.findViewById<Button>(R.id.action_button)
        waitUntil { button.text == "Buy" }
        // The screen has already loaded by this point; this removes the first tariffs entry, which
        // is expected to be tariff 11, so the purchase request now fails. The test expects the
        // server's own "tariffs 11 not found" text to reach the window.
        backend.array("tariffs").remove(0)

        button.performClick()
        confirm()
        waitUntil { screen.window.decorView.texts().contains("tariffs 11 not found") }
    }
}
