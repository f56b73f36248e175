package net.pridaria.v3.presentation.ui.qr.common

import android.app.Activity
import android.graphics.Bitmap

import net.pridaria.v3.presentation.ui.qr.VisionProcessorBase

/**
 * Stand-in for the device camera (hardware): the source started last holds it and gets each
 * preview frame given to [feed] for its frame processor; the torch reports its state to the listener.
 */
class CameraSource(activity: Activity?, private val torchListener: OnTorchListener) {

    interface OnTorchListener {
        fun onTorchOn()
        fun onTorchOff()
    }

    private var processor: VisionProcessorBase? = null

    fun setMachineLearningFrameProcessor(processor: VisionProcessorBase) {
        this.processor = processor
    }

    fun start() {
        if (!available) throw RuntimeException("Could not open requested camera")
        started = this
    }

    fun stop() {
        if (started === this) started = null
    }

    fun release() = stop()

    fun setTorchOn() = torchListener.onTorchOn()

    fun setTorchOff() = torchListener.onTorchOff()

    companion object {
        /** false: the device's camera can't be opened. */
        var available = true
        private var started: CameraSource? = null

        /** One preview frame from the device, for the camera source that holds it. */
        fun feed(frame: Bitmap) = started?.processor?.process(frame)
    }
}
