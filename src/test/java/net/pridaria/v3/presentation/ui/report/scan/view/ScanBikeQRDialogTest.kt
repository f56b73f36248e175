/*
 * Drives the bike scan dialog that ReportProblemBikeActivity shows on start. The tests cover
 * generated QR frames, the typed-number page, back navigation and the camera permission flows.
 * open can grant the camera permission before launch, then keeps the dialog fragment and waits
 * until it is resumed. Results are checked through the activity's content texts, and alerts are
 * checked through the AlertDialogs shown so far. qrFrame encodes text into a 120 × 120 QR bitmap
 * so the camera path sees a real code.
 */
package net.pridaria.v3.presentation.ui.report.scan.view

import android.Manifest.permission.CAMERA
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

import net.pridaria.v3.BackendTest
import net.pridaria.v3.R
import net.pridaria.v3.presentation.ui.qr.common.CameraSource
import net.pridaria.v3.presentation.ui.report.bike.view.ReportProblemBikeActivity
import net.pridaria.v3.presentation.ui.report.scan.view.qr.ScanBikeDialogPage
import net.pridaria.v3.presentation.ui.report.scan.view.qr.ScanBikePermissionDispatcher.REQUEST_CAMERA

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ScanBikeQRDialogTest : BackendTest() {

    /**
     * A getter, so each use asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: ReportProblemBikeActivity
    private lateinit var dialog: ScanBikeQRDialogFragment

    private fun open(granted: Boolean = true) {
        // The grant has to come before launch for the dialog to see the camera as permitted when
        // it starts.
        if (granted) shadowOf(app).grantPermissions(CAMERA)
        activity = launch(ReportProblemBikeActivity::class.java)
        // The activity adds the dialog during launch, so the fragment can be found by its tag
        // right away.
        dialog = activity.supportFragmentManager.findFragmentByTag(ScanBikeQRDialogFragment.TAG) as ScanBikeQRDialogFragment
        waitUntil { dialog.isResumed }
    }

    private fun closed() = activity.supportFragmentManager.findFragmentByTag(ScanBikeQRDialogFragment.TAG) == null

    /**
     * The texts of the activity behind the dialog, where the result ends up.
     */
    private fun shownText() = activity.findViewById<View>(android.R.id.content).texts()

    /**
     * Only AlertDialogs count, out of every dialog shown so far.
     */
    private fun alerts() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()

    private fun qrFrame(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120)
        // Pixels go row by row: index 121 is x = 1, y = 1, and set modules become black.
        val pixels = IntArray(120 * 120) { if (matrix[it % 120, it / 120]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, 120, 120, Bitmap.Config.ARGB_8888)
    }

    @Test
    fun aScannedBikeCodeGivesTheActivityItsBikeNumber() {
        open()
        CameraSource.feed(qrFrame("https://pridaria.net/bike/10231"))
        waitUntil { closed() }
        // A valid bike link closes the dialog, and the activity shows its number.
        assertEquals(listOf("Bike 10231"), shownText())
    }

    @Test
    fun anInvalidCodeShowsTheErrorDialogOnce() {
        open()
        // Two invalid frames in a row must lead to a single error alert, and the dialog stays
        // open.
        repeat(2) { CameraSource.feed(qrFrame("hello")) }
        assertEquals(1, alerts().size)
        assertEquals(false, closed())
    }

    @Test
    fun theNumberPageRefusesAnEmptyNumberAndBackStepsToTheCameraThenCloses() {
        open()
        (dialog.scanPage as View).findViewById<View>(R.id.enter_bike_number_button).performClick()
        assertEquals(ScanBikeQRDialogFragment.PAGE_BIKE_NUMBER, dialog.viewPager.currentItem)
        val page = dialog.bikeNumberPage as View
        page.findViewById<View>(R.id.bike_number_confirm).performClick()
        // Confirming an empty number sets an error on the input instead of closing.
        assertNotNull(page.findViewById<EditText>(R.id.bike_number_input).error)
        // The first back steps from the number page to the camera page, and the second back closes
        // the dialog.
        dialog.dialog!!.onBackPressed()
        assertEquals(ScanBikeQRDialogFragment.PAGE_CAMERA, dialog.viewPager.currentItem)
        dialog.dialog!!.onBackPressed()
        waitUntil { closed() }
        // Closing without a result leaves the activity with one empty text.
        assertEquals(listOf(""), shownText())
    }

    @Test
    fun aTypedNumberIsTheResult() {
        open()
        val page = dialog.bikeNumberPage as View
        // The number page is filled and confirmed without switching to it; the typed number
        // becomes the result.
        page.findViewById<EditText>(R.id.bike_number_input).setText("4711")
        page.findViewById<View>(R.id.bike_number_confirm).performClick()
        assertEquals(listOf("Bike 4711"), shownText())
    }

    @Test
    fun deniedForGoodTheOverlayShowsAndTheSettingsDialogOpensTheAppSettings() {
        open(granted = false)
        // Without the permission, the overlay shows, and the dialog has asked for the camera.
        assertEquals(View.VISIBLE, (dialog.scanPage as ScanBikeDialogPage).cameraPermissionDeniedOverlay!!.visibility)
        assertEquals(CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        // A denial with no rationale leads to an alert whose positive button opens this app's
        // settings page.
        dialog.onRequestPermissionsResult(REQUEST_CAMERA, arrayOf(CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        alerts().last().getButton(BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(activity).nextStartedActivity?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
    }

    @Test
    fun afterTheRationaleAGrantHidesTheOverlay() {
        // With a rationale due, an alert comes first, and its positive button requests the
        // permission again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(CAMERA, true)
        open(granted = false)
        alerts().last().getButton(BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.get(0) == CAMERA }
        shadowOf(app).grantPermissions(CAMERA)
        // A granted result hides the overlay again.
        dialog.onRequestPermissionsResult(REQUEST_CAMERA, arrayOf(CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(View.GONE, (dialog.scanPage as ScanBikeDialogPage).cameraPermissionDeniedOverlay!!.visibility)
    }
}
