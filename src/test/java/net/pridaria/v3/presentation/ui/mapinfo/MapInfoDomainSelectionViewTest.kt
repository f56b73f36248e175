/*
 * Opens the prices dialog from the main menu and checks the listed pricing domains, what a domain
 * click does, and the dismissal. It also checks that a server with no domains leads to a toast and
 * a closed dialog. openPrices waits for the main list before it clicks the menu, so the menu
 * action runs on a loaded screen.
 */
package net.pridaria.v3.presentation.ui.mapinfo

import android.content.Intent
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonArray

import net.pridaria.v3.BackendTest
import net.pridaria.v3.R
import net.pridaria.v3.presentation.ui.main.view.MainActivity
import net.pridaria.v3.presentation.ui.mapinfo.domainselection.view.MapInfoDomainSelectionView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MapInfoDomainSelectionViewTest : BackendTest() {

    private fun openPrices(): MainActivity {
        val activity = launch(MainActivity::class.java)
        // The menu item is clicked only after the main list has items.
        waitUntil { activity.findViewById<RecyclerView>(R.id.main_recyclerview).adapter!!.itemCount > 0 }
        shadowOf(activity).clickMenuItem(R.id.menu_prices)
        return activity
    }

    private fun MainActivity.dialog() = supportFragmentManager.findFragmentByTag(MapInfoDomainSelectionView.TAG)

    @Test
    fun listsDomainsOfPlacesCitiesAndOpensPricePage() {
        val activity = openPrices()
        // The list is ready once a domain name is shown.
        waitUntil { activity.dialog()?.view?.texts()?.contains("PridaRia Old Town") == true }
        val view = activity.dialog()!!.requireView()
        val dismiss = view.findViewById<TextView>(R.id.dismiss_btn)
        // The dismiss button's text colour must equal this fixed colour constant.
        assertEquals(0xFF1565C0.toInt(), dismiss.currentTextColor)

        val list = view.findViewById<RecyclerView>(R.id.recyclerview)
        // The first domain opens its price page through an ACTION_VIEW intent carrying the page
        // address.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://prices.example/bb", opened.dataString)

        dismiss.performClick()
        waitUntil { activity.dialog() == null }
    }

    @Test
    fun noDomainsShowsToastAndCloses() {
        // The pricing domains in the server state are set to an empty array before the screen
        // opens.
        backend.state.add("pricingDomains", JsonArray())
        val activity = openPrices()
        waitUntil { ShadowToast.getLatestToast() != null }
        // The toast text must be the app's own no-pricing-information string, and the dialog must
        // then close.
        assertEquals(activity.getString(R.string.mapInfo_dialog_error_noPricingInformationAvailable), ShadowToast.getTextOfLatestToast())
        waitUntil { activity.dialog() == null }
    }
}
