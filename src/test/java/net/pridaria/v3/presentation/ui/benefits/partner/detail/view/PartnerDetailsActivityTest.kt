/*
 * Opens partner details by id and checks the action button for two kinds of partner. Partner 21 is
 * connected: unsubscribing needs a bottom-sheet confirmation, while connecting again does not.
 * Partner 22 has a website that the button opens.
 */
package net.pridaria.v3.presentation.ui.benefits.partner.detail.view

import android.widget.Button

import net.pridaria.v3.BackendTest
import net.pridaria.v3.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class PartnerDetailsActivityTest : BackendTest() {

    /**
     * The boolean is passed through to createStartIntent unchanged.
     */
    private fun open(id: Long) = launch(PartnerDetailsActivity::class.java,
        PartnerDetailsActivity.createStartIntent(RuntimeEnvironment.getApplication(), id, true))

    @Test
    fun anActivePartnerUnsubscribesAfterConfirmingAndANumberPartnerConnects() {
        val button = open(21).findViewById<Button>(R.id.action_button)
        waitUntil { button.text == "Unsubscribe" }

        button.performClick()
        // The unsubscribe goes through only after the bottom sheet's confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.bottomsheet_confirm).performClick()
        waitUntil { button.text == "Connect" }
        // The server record loses its connectedDate field once the partner is unsubscribed.
        assertFalse(backend.find("partners", "id", 21).has("connectedDate"))

        // No dialog is confirmed here, so connecting happens straight from the button.
        button.performClick()
        waitUntil { button.text == "Unsubscribe" }
    }

    @Test
    fun aLinkPartnerOpensItsLink() {
        val screen = open(22)
        val button = screen.findViewById<Button>(R.id.action_button)
        waitUntil { button.text == "Open partner website" }

        button.performClick()
        // The click starts an activity whose data is the partner's link.
        assertEquals("https://partner.example/carclub", shadowOf(screen).nextStartedActivity.dataString)
    }
}
