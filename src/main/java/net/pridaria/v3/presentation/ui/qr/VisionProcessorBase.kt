/*
 * Runs a subclass's frame detector and routes its result to the callback given at construction.
 */
package net.pridaria.v3.presentation.ui.qr

import android.graphics.Bitmap

/** Reports the code read in a camera frame to its callback. */
abstract class VisionProcessorBase(private val callback: BarCodeCallback) {

    interface BarCodeCallback {
        fun onSuccess(barcodeRawValue: String)
        fun onFailure(throwable: Throwable)
    }

    fun process(frame: Bitmap) {
        val text = try {
            detectInImage(frame)
        } catch (e: Exception) {
            // An exception goes to onFailure and ends the call. A null result, meaning nothing was
            // found, calls neither callback.
            return callback.onFailure(e)
        }
        text?.let(callback::onSuccess)
    }

    protected abstract fun detectInImage(frame: Bitmap): String?
}
