/*
 * Drives the available-benefits screen against the BackendTest server and checks what the user
 * sees. The first test reaches the screen through the main menu, filters by a search term, opens a
 * tariff's detail and clears the filter again. The second test takes the partners data out of the
 * server state to make loading fail, then puts it back before pressing retry. Every check that
 * follows an action polls with waitUntil instead of asserting at once.
 */
package net.pridaria.v3.presentation.ui.benefits.available.view

import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import net.pridaria.v3.BackendTest
import net.pridaria.v3.R
import net.pridaria.v3.presentation.ui.benefits.tariff.detail.view.TariffDetailActivity
import net.pridaria.v3.presentation.ui.main.view.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AvailableBenefitsActivityTest : BackendTest() {

    @Test
    fun searchFiltersByNameAndAnItemOpensItsDetail() {
        val main = launch(MainActivity::class.java)
        shadowOf(main).clickMenuItem(R.id.menu_available_benefits)
        // The screen is started from the intent the menu click produced, so it gets the same
        // extras that the main screen passes.
        val screen = launch(AvailableBenefitsActivity::class.java, shadowOf(main).nextStartedActivity)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview_active_benefits)
        val clear = screen.findViewById<View>(R.id.image_view_clear_text)
        // Unfiltered, the list shows six texts.
        waitUntil { list.texts().size == 6 }

        // The upper-case term still leaves "Day ticket" with its description, so the match ignores
        // case.
        screen.findViewById<EditText>(R.id.edit_text_search_card).setText("DAY")
        waitUntil { list.texts() == listOf("Day ticket", "All rides for 24 hours") }
        list.getChildAt(0).performClick()
        assertEquals(TariffDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // Clearing brings back all six texts and hides the clear button itself.
        clear.performClick()
        waitUntil { list.texts().size == 6 }
        assertFalse(clear.isShown)
    }

    @Test
    fun aFailedLoadHidesTheListAndDisablesSearchUntilRetried() {
        // The removed element is kept so that the same data can be restored before the retry.
        val partners = backend.state.remove("partners")
        val screen = launch(AvailableBenefitsActivity::class.java)
        val list = screen.findViewById<View>(R.id.recyclerview_active_benefits)
        val search = screen.findViewById<View>(R.id.edit_text_search_card)
        waitUntil { screen.findViewById<View>(R.id.error_view).isShown }
        assertFalse(list.isShown || search.isEnabled)

        backend.state.add("partners", partners)
        screen.findViewById<View>(R.id.retry_button).performClick()
        waitUntil { list.isShown && search.isEnabled }
    }
}
