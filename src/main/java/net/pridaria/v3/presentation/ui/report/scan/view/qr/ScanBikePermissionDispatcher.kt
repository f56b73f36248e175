/*
 * createCameraWithCheck runs first. It starts the camera if the permission is held, offers a
 * rationale that may lead to a request, or requests directly. The page must pass its permission
 * result to onRequestPermissionsResult, and REQUEST_CAMERA links the request to that result.
 */
package net.pridaria.v3.presentation.ui.report.scan.view.qr

import android.Manifest.permission.CAMERA
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import permissions.dispatcher.PermissionRequest

/** The camera permission flow of ScanBikeDialogPage, as PermissionsDispatcher would generate it. */
object ScanBikePermissionDispatcher {

    const val REQUEST_CAMERA = 3
    private val PERMISSION_CAMERA = arrayOf(CAMERA)

    fun createCameraWithCheck(target: ScanBikeDialogPage) {
        // Does nothing while the page is not attached to an activity.
        val activity = target.activity ?: return
        when {
            ContextCompat.checkSelfPermission(activity, CAMERA) == PackageManager.PERMISSION_GRANTED ->
                target.createCameraSource()
            // Rationale path: the page answers through the PermissionRequest, either requesting
            // the permission or treating it as denied.
            ActivityCompat.shouldShowRequestPermissionRationale(activity, CAMERA) ->
                target.showRationaleForCamera(object : PermissionRequest {
                    override fun proceed() = target.requestPermissions(PERMISSION_CAMERA, REQUEST_CAMERA)
                    override fun cancel() = target.showDeniedForCamera()
                })
            else -> target.requestPermissions(PERMISSION_CAMERA, REQUEST_CAMERA)
        }
    }

    fun onRequestPermissionsResult(target: ScanBikeDialogPage, requestCode: Int, grantResults: IntArray) {
        // Results carrying other request codes belong to other flows and are ignored.
        if (requestCode != REQUEST_CAMERA) return
        when {
            // An empty result array, as when the request is interrupted, counts as not granted.
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } -> target.createCameraSource()
            // Denied while the system no longer offers a rationale is treated as never ask again,
            // so only the settings screen can grant it.
            !ActivityCompat.shouldShowRequestPermissionRationale(target.activity!!, CAMERA) -> target.showNeverAskForCamera()
            else -> target.showDeniedForCamera()
        }
    }
}
