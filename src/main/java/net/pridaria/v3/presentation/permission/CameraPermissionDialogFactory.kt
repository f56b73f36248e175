/*
 * Builds camera-permission dialogs for the QR scanner. One explains the need and settles a
 * PermissionsDispatcher request; the other offers a jump to the app settings.
 */
package net.pridaria.v3.presentation.permission

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import javax.inject.Inject

import net.pridaria.v3.R

import permissions.dispatcher.PermissionRequest

class CameraPermissionDialogFactory @Inject constructor() {

    /**
     * Allow calls proceed() and Not now calls cancel(), so either button settles the pending
     * permission request.
     */
    fun createQrScannerPermissionRational(activity: Activity, request: PermissionRequest): AlertDialog =
        AlertDialog.Builder(activity)
            .setMessage(R.string.scan_permission_rationale)
            .setPositiveButton(R.string.scan_permission_allow) { _, _ -> request.proceed() }
            .setNegativeButton(R.string.scan_permission_notNow) { _, _ -> request.cancel() }
            .create()

    /**
     * The caller decides what opening settings does; a null negative listener just dismisses the
     * dialog.
     */
    fun createCameraPermissionAppSettingsDialog(context: Context, onOpenSettings: DialogInterface.OnClickListener): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(R.string.scan_permission_appSettings)
            .setPositiveButton(R.string.scan_permission_openSettings, onOpenSettings)
            .setNegativeButton(R.string.scan_permission_notNow, null)
            .create()
}
