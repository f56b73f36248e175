package net.pridaria.v3.presentation.ui.qr.common

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Stand-in for the camera preview view: starts and stops the stand-in CameraSource, reports a camera that can't be opened. */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnCameraErrorListener {
        fun onCameraCantOpen(e: Throwable)
    }

    private var listener: OnCameraErrorListener? = null
    private var source: CameraSource? = null

    fun setOnCameraErrorListener(listener: OnCameraErrorListener) {
        this.listener = listener
    }

    fun start(cameraSource: CameraSource) {
        source = cameraSource
        try {
            cameraSource.start()
        } catch (e: RuntimeException) {
            listener?.onCameraCantOpen(e)
        }
    }

    fun stop() {
        source?.stop()
    }

    fun release() = stop()
}
