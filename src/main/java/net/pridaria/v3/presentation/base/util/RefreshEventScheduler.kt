/*
 * Keeps at most one ticking action; schedule first cancels any earlier one through finish.
 */
package net.pridaria.v3.presentation.base.util

import android.os.Handler
import android.os.Looper

import javax.inject.Inject

/**
 * Runs an action on the main thread now and then once a second until finish().
 */
class RefreshEventScheduler @Inject constructor() {

    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    fun schedule(action: () -> Unit) {
        finish()
        tick = object : Runnable {
            override fun run() {
                // The next tick is posted after action returns, so a slow action stretches the
                // spacing: 300 ms of work gives 1.3 s between starts.
                action()
                handler.postDelayed(this, INTERVAL_MILLIS)
            }
        }.also { handler.post(it) }
    }

    fun finish() {
        tick?.let { handler.removeCallbacks(it) }
        tick = null
    }

    companion object {
        const val INTERVAL_MILLIS = 1000L
    }
}
