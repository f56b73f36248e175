/*
 * Base for Robolectric tests that run the app against a BackendStub. Before each test, the stub
 * starts from the seed file, which the seed system property can override. Its URL is then written
 * into the app's settings before any activity is launched, and the stub stops after the test.
 * Subclasses use launch to start screens, waitUntil to wait for replies that arrive on other
 * threads, and texts to read what is visible.
 */
package net.pridaria.v3

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import net.pridaria.stub.backend.BackendStub
import net.pridaria.v3.presentation.internal.di.modules.ApplicationModule

import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the backend stand-in on the seed data and points the app at it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {

    lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.fromFile(System.getProperty("seed", "stubs/seed.json")).start()
        // commit rather than apply, so the URL is already on disk when the test builds its first
        // activity.
        RuntimeEnvironment.getApplication().getSharedPreferences(ApplicationModule.SETTINGS, 0).edit()
            .putString(ApplicationModule.KEY_BACKEND_URL, backend.url).commit()
    }

    @After
    fun stopBackend() = backend.stop()

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    fun waitUntil(condition: () -> Boolean) {
        // Five-second limit. Each round idles the main looper, checks the condition, then sleeps
        // 10 ms so background replies can arrive.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Throws IllegalStateException with "timed out" once the limit passes without the
            // condition holding.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Every text shown under this view, depth first. */
    fun View.texts(): List<String> = when {
        // A hidden view and all its children count as no text. A TextView, including an EditText,
        // yields its own text without its children being searched.
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
