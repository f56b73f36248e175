/*
 * Drives the account activation screen, opened through MainActivity's menu, against the backend
 * stub. After each action it checks both the visible texts and the stub's stored account JSON.
 * open returns only once the credit card entry is shown, so later lookups see a loaded list. The
 * view, item and account helpers find rows, nested views and server state for the assertions.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view

import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.pridaria.v3.BackendTest
import net.pridaria.v3.R
import net.pridaria.v3.presentation.ui.main.view.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A tall screen so the RecyclerView lays out every section at once and the lookups and texts reach
 * them all.
 */
@Config(qualifiers = "h2000dp")
class AccountActivationActivityTest : BackendTest() {

    private lateinit var list: RecyclerView

    private fun open(): AccountActivationActivity {
        val main = launch(MainActivity::class.java)
        shadowOf(main).clickMenuItem(R.id.menu_account_activation)
        // Robolectric only records started activities, so the intent MainActivity recorded is
        // launched here by hand.
        return launch(AccountActivationActivity::class.java, shadowOf(main).nextStartedActivity).also {
            list = it.findViewById(R.id.accountactivation_recyclerview)
            waitUntil { "Credit card" in list.texts() }
        }
    }

    private fun <T : View> view(id: Int): T = list.findViewById(id)

    /**
     * The first child row whose visible texts include the given string; it throws if no row has
     * it.
     */
    private fun item(text: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { text in it.texts() }

    /**
     * The stub's live JSON, so edits made before open change what the screen loads.
     */
    private fun account() = backend.state.getAsJsonObject("accountStatus")

    @Test
    fun showsTheSectionsAndResendStartsTheCountdownTheServerSets() {
        open()
        assertTrue(list.texts().toString(), list.texts().containsAll(listOf("E-mail verification", "Please open the link in the e-mail we sent you.",
            "Resend e-mail", "Profile details", "Hauptstr. 5", "Save", "Mandatory training", "Open the training", "Credit card", "SEPA direct debit")))

        view<View>(R.id.accountstatus_emailverification_resendbutton).performClick()
        // Accepts 59 or 60 because a second may pass between the server setting the time and the
        // first displayed tick.
        waitUntil { list.texts().any { it.matches(Regex("Resend possible in (59|60) s")) } }
        // The server stored a next send time about a minute ahead; 55 s leaves room for time spent
        // in the test.
        assertTrue(account()["emailVerification"].asJsonObject["earliestNextPossibleSendTime"].asLong > backend.now() + 55_000)
    }

    @Test
    fun countdownCountsTheSecondsLeft() {
        // Five minutes ahead, so the first display is 300 s minus elapsed time, which the 29x
        // pattern accepts down to 290.
        account()["emailVerification"].asJsonObject.addProperty("earliestNextPossibleSendTime", backend.now() + 300_000)
        open()
        waitUntil { list.texts().any { it.matches(Regex("Resend possible in 29\\d s")) } }
    }

    @Test
    fun submitIsEnabledOnlyWhileNoFieldIsEmptyAndCompletesTheSection() {
        open()
        val submit = view<TextView>(R.id.accountstatus_profilefields_submitButton_text)
        val fields = view<RecyclerView>(R.id.accountstatus_profilefields_formRecyclerView)
        // The seeded form starts with an empty field, so submit is disabled.
        assertFalse(submit.isEnabled)
        (fields.getChildAt(1) as EditText).setText("10115")
        assertTrue(submit.isEnabled)
        (fields.getChildAt(0) as EditText).setText(" ")
        assertFalse(submit.isEnabled)
        (fields.getChildAt(0) as EditText).setText("Hauptstr. 6")

        submit.performClick()
        // The form hides once the section completes, and by then the stub holds both values in
        // form order.
        waitUntil { view<View>(R.id.accountstatus_profilefields_formRecyclerView).visibility == View.GONE }
        assertEquals(listOf("Hauptstr. 6", "10115"), account()["personalDetails"].asJsonArray.map { it.asJsonObject["value"].asString })
    }

    @Test
    fun aStartedUnlockOptionIsPendingAndTakesNoClicks() {
        open()
        // SEPA direct debit starts out non-clickable in the seed data.
        assertFalse(item("SEPA direct debit").isClickable)
        item("Credit card").performClick()
        waitUntil { !item("Credit card").isClickable }
        // Index 0 of the seeded unlock options is the credit card entry.
        assertTrue(account()["unlockOptions"].asJsonArray[0].asJsonObject["isPending"].asBoolean)
    }

    @Test
    fun headersCollapseAndExpandTheirSectionsAndTheTrainingOpensItsLink() {
        val activity = open()
        val subtitle = "Please open the link in the e-mail we sent you."
        view<View>(R.id.email_title_header).performClick()
        waitUntil { subtitle !in list.texts() }
        view<View>(R.id.email_title_header).performClick()
        waitUntil { subtitle in list.texts() }

        view<View>(R.id.accountstatus_mandatorytraining_subtitle).performClick()
        // Opening the training starts an activity whose data is the training link.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://training.example/bike-safety", shadowOf(activity).nextStartedActivity.dataString)
        // The training header collapses its section like the e-mail header does.
        view<View>(R.id.training_title_header).performClick()
        waitUntil { "Open the training" !in list.texts() }
    }
}
