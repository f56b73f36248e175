/*
 * Reports whether the app currently holds the camera permission, checked through the injected
 * Context; it only checks and never asks the user.
 */
package net.pridaria.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import javax.inject.Inject

class PermissionHelper @Inject constructor(private val context: Context) {

    fun isCameraPermissionGranted() =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
}
