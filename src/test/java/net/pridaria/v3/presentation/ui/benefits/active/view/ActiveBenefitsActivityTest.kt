/*
 * Checks the active benefits screen against the backend stub. The tests cover the list of tariffs
 * and partners opened from the menu, opening a tariff detail, and the error view with a working
 * retry. The last test checks that closing during a load shows no error toast.
 */
package net.pridaria.v3.presentation.ui.benefits.active.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.pridaria.v3.BackendTest
import net.pridaria.v3.R
import net.pridaria.v3.presentation.ui.benefits.tariff.detail.view.TariffDetailActivity
import net.pridaria.v3.presentation.ui.main.view.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ActiveBenefitsActivityTest : BackendTest() {

    @Test
    fun opensFromTheMenuWithActiveTariffsAndPartnersAndOpensADetail() {
        val main = launch(MainActivity::class.java)
        shadowOf(main).clickMenuItem(R.id.menu_active_benefits)
        val screen = launch(ActiveBenefitsActivity::class.java, shadowOf(main).nextStartedActivity)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview_active_benefits)
        // Four texts: a title and subtitle for one tariff and for one partner.
        waitUntil { list.texts().size == 4 }

        assertEquals(listOf("Student year", "60 free minutes a ride", "City Transit", "Bus rides with your pass"), list.texts())
        list.getChildAt(0).performClick()
        assertEquals(TariffDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailedLoadShowsTheErrorViewWhichRetries() {
        // Removing partners from the stub's state makes the load fail; the entry is put back
        // before the retry.
        val partners = backend.state.remove("partners")
        val screen = launch(ActiveBenefitsActivity::class.java)
        val error = screen.findViewById<View>(R.id.error_view)
        waitUntil { error.isShown }
        // Besides the error view, the network error toast is shown.
        assertEquals(screen.getString(R.string.common_error_network), ShadowToast.getTextOfLatestToast())

        backend.state.add("partners", partners)
        error.performClick()
        waitUntil { screen.findViewById<View>(R.id.recyclerview_active_benefits).isShown && !error.isShown }
    }

    @Test
    fun closingDuringALoadShowsNoError() {
        // Builds and destroys the activity while holding the stub's monitor, so destruction comes
        // before any reply that needs that monitor.
        synchronized(backend) { Robolectric.buildActivity(ActiveBenefitsActivity::class.java).setup().destroy() }
        // Gives a late reply time to arrive, then idles the looper once so any error it caused
        // would have shown as a toast.
        Thread.sleep(300)
        waitUntil { true }
        assertNull(ShadowToast.getLatestToast())
    }
}
