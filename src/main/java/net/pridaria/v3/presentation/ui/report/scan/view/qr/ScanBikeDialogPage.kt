/*
 * Runs a QR scanning page inside a dialog pager: a camera preview feeds frames to a barcode
 * processor, and each decoded value becomes either a bike selection sent to the presenter or an
 * invalid-code alert. Camera permission is checked before the preview is started or stopped and
 * before the torch is toggled, and a denied overlay tracks the current grant state. The lifecycle
 * drives the camera: onStart goes through ScanBikePermissionDispatcher, onResume and pager
 * visibility start the preview, onPause and pager invisibility stop it, and onDestroy releases
 * preview and source. The shared cameraSource is created lazily and dropped after a failed start.
 */
package net.pridaria.v3.presentation.ui.report.scan.view.qr

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import butterknife.BindView
import butterknife.OnClick

import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment

import java.io.IOException

import javax.inject.Inject
import javax.inject.Named

import net.pridaria.helper.PermissionHelper
import net.pridaria.model.id.BikeNumber
import net.pridaria.v3.R
import net.pridaria.v3.presentation.base.helper.ViewHelper
import net.pridaria.v3.presentation.permission.CameraPermissionDialogFactory
import net.pridaria.v3.presentation.ui.dialog.base.IDialogPage
import net.pridaria.v3.presentation.ui.qr.IQrProcessor
import net.pridaria.v3.presentation.ui.qr.ScanType
import net.pridaria.v3.presentation.ui.qr.VisionProcessorBase
import net.pridaria.v3.presentation.ui.qr.barcodescanning.BarcodeScanningProcessorFactory
import net.pridaria.v3.presentation.ui.qr.common.CameraSource
import net.pridaria.v3.presentation.ui.qr.common.CameraSourcePreview
import net.pridaria.v3.presentation.ui.report.scan.presenter.IScanBikeQRDialogPresenter

import permissions.dispatcher.PermissionRequest

import timber.log.Timber

/**
 * Also acts as the listener for decoded barcodes, torch state changes and camera open errors, so
 * results arrive through the override methods below.
 */
class ScanBikeDialogPage @Inject constructor(@param:Named("DIALOG_FRAGMENT_CONTEXT") context: Context,
                                             private val fragment: Fragment,
                                             private val dialogPresenter: IScanBikeQRDialogPresenter,
                                             private val barcodeScanningProcessorFactory: BarcodeScanningProcessorFactory,
                                             private val qrProcessor: IQrProcessor,
                                             private val cameraPermissionDialogFactory: CameraPermissionDialogFactory,
                                             private val permissionHelper: PermissionHelper) :
        IDialogPage(context),
        IScanBikeDialogPage,
        VisionProcessorBase.BarCodeCallback,
        CameraSource.OnTorchListener,
        CameraSourcePreview.OnCameraErrorListener {

    override fun getLayout(): Int {
        return R.layout.dialog_page_rent_scan
    }

    @JvmField
    @BindView(R.id.camera_permission_denied_overlay)
    var cameraPermissionDeniedOverlay: LinearLayout? = null

    @JvmField
    @BindView(R.id.camera_cant_open_overlay)
    var cantOpenCameraOverlay: FrameLayout? = null

    @JvmField
    @BindView(R.id.firePreview)
    var preview: CameraSourcePreview? = null

    private var cameraSource: CameraSource? = null
    private var isTorchEnabled = false
    /**
     * Looked up once when the page is built; onSuccess ignores every scan while this is null.
     */
    var flashlightButton: ImageView? = findViewById(R.id.scan_button_flashlight)

    /**
     * Assigned in onCreateView, so requestPermissions must not run before the view is created.
     */
    private lateinit var dialogFragment: RxAppCompatDialogFragment

    /**
     * Built once and reused, so repeated invalid scans toggle a single alert instead of stacking
     * new ones.
     */
    private var invalidQrCodeDialog: AlertDialog? = null

    val activity: FragmentActivity?
        get() = fragment.activity

    override fun onCreateView(dialogFragment: RxAppCompatDialogFragment, container: ViewGroup?, savedInstanceState: Bundle?) {
        this.dialogFragment = dialogFragment

        preview?.setOnCameraErrorListener(this)

        // The alert is only dismissed by its button or by a later valid bike scan.
        invalidQrCodeDialog = AlertDialog.Builder(context)
                .setMessage(R.string.rentDialog_scanPage_error_invalidQR)
                .setNegativeButton(R.string.common_action_okay) { dialog, _ -> dialog.dismiss() }
                .create()
    }

    /**
     * Both calls use the same grant check, so the overlay is visible exactly while the camera
     * permission is missing.
     */
    internal fun showPermissionDeniedOverlayIfPermissionDenied() {
        ViewHelper.showIf(!this.permissionHelper.isCameraPermissionGranted(), this.cameraPermissionDeniedOverlay)
        ViewHelper.hideIf(this.permissionHelper.isCameraPermissionGranted(), this.cameraPermissionDeniedOverlay)

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        Timber.d("jordan onRequestPermissionsResult")
        // After the dispatcher handles the result, the overlay is refreshed so a newly granted
        // permission removes it at once.
        ScanBikePermissionDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
        showPermissionDeniedOverlayIfPermissionDenied()

    }

    /**
     * Leaving the pager page stops the preview so the camera does not keep running behind other
     * pages.
     */
    override fun onInvisibleInViewPager() {
        stopCameraPreviewWithPermissionCheck()
    }

    override fun onVisibleInViewPager() {
        startCameraWithPermissionCheck()
    }

    @OnClick(R.id.camera_permission_denied_overlay)
    fun onCameraPermissionRequest() {
        Log.d("jordan", "onCameraPermissionRequest")
        ScanBikePermissionDispatcher.createCameraWithCheck(this)
    }

    fun requestPermissions(permissionCamera: Array<String>, requestCamera: Int) {
        // Runtime permission requests only exist on Marshmallow and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.dialogFragment.requestPermissions(permissionCamera, requestCamera)
        }
    }

    fun showRationaleForCamera(permissionRequest: PermissionRequest) {
        // Requires the page to be attached to an activity; a detached fragment makes this throw.
        this.cameraPermissionDialogFactory.createQrScannerPermissionRational(activity!!, permissionRequest).show()
    }


    fun showDeniedForCamera() {

    }


    fun showNeverAskForCamera() {
        // The dialog's confirm action hands off to the presenter to open the app settings, the
        // only remaining route once the user chose never to be asked again.
        this.cameraPermissionDialogFactory.createCameraPermissionAppSettingsDialog(context) { _, _ ->
            this.dialogPresenter.showAppSettings()
        }.show()
    }

    /**
     * Without permission the preview was never started, so there is nothing to stop.
     */
    private fun stopCameraPreviewWithPermissionCheck() {
        if (this.permissionHelper.isCameraPermissionGranted()) {
            this.preview?.stop()
        }
    }

    /**
     * An existing source is kept, but the frame processor is set again on every call with this
     * page as its callback; if that fails the error is only logged and the source stays without a
     * processor.
     */
    fun createCameraSource() {
        if (this.cameraSource == null) {
            this.cameraSource = CameraSource(this.activity, this)
        }

        try {
            this.cameraSource?.setMachineLearningFrameProcessor(barcodeScanningProcessorFactory.getBarcodeScanningProcessor(this))
        } catch (e: Exception) {
            Timber.d(e, "can not create camera source")
        }
    }

    /**
     * Does nothing until createCameraSource has produced a source. On an IOException the source is
     * released and nulled, so the next createCameraSource builds a fresh one.
     */
    fun startCameraSource() {
        val cameraSource = this.cameraSource
        if (cameraSource != null) {
            try {
                this.preview?.start(cameraSource)
            } catch (e: IOException) {
                Timber.e("Unable to start camera source.", e)
                this.cameraSource?.release()
                this.cameraSource = null
            }
        }
    }

    fun startCameraWithPermissionCheck() {
        if (this.permissionHelper.isCameraPermissionGranted()) {
            startCameraSource()
        }
    }


    override fun onStart() {
        super.onStart()
        ScanBikePermissionDispatcher.createCameraWithCheck(this)
    }

    override fun onPause() {
        super.onPause()
        stopCameraPreviewWithPermissionCheck()
    }

    override fun onResume() {
        super.onResume()
        showPermissionDeniedOverlayIfPermissionDenied()
        startCameraWithPermissionCheck()
    }

    /**
     * The preview is released before the source it was showing.
     */
    override fun onDestroy() {
        super.onDestroy()

        this.preview?.release()
        this.cameraSource?.release()
    }

    /**
     * Decoded text is classified by qrProcessor. For example, a value classified as BIKE closes
     * any open invalid-code alert and passes BikeNumber(scan.value) to the presenter; an INVALID
     * value shows the alert only if it is not already open; any other scan type is ignored.
     */
    override fun onSuccess(barcodeRawValue: String) {
        if (this.flashlightButton == null) {
            return
        }

        val scan = this.qrProcessor.process(barcodeRawValue)

        when (scan.scanType) {
            ScanType.BIKE -> {
                if (this.invalidQrCodeDialog!!.isShowing) {
                    this.invalidQrCodeDialog?.dismiss()
                }
                this.dialogPresenter.onBikeSelected(BikeNumber(scan.value!!))
            }

            ScanType.INVALID -> {
                if (this.invalidQrCodeDialog!!.isShowing.not()) {
                    this.invalidQrCodeDialog?.show()
                }
            }

            else -> {
            }
        }
    }

    override fun onFailure(throwable: Throwable) {
        Timber.e(throwable, "Error reading QR code")
    }

    /**
     * Only asks the camera to switch; the flag and icon change later in onTorchOn or onTorchOff.
     * Throws if no camera source exists yet.
     */
    fun setTorch(enabled: Boolean) {
        if (enabled) {
            this.cameraSource!!.setTorchOn()
        } else {
            this.cameraSource!!.setTorchOff()
        }
    }

    /**
     * The flag follows what the camera reports rather than what was requested, so the toggle
     * always inverts the real torch state.
     */
    override fun onTorchOn() {
        this.isTorchEnabled = true
        this.flashlightButton?.setImageResource(R.drawable.icon_flashlight_on)
    }

    override fun onTorchOff() {
        this.isTorchEnabled = false
        this.flashlightButton?.setImageResource(R.drawable.icon_flashlight_off)
    }

    /**
     * Without camera permission there is no camera source, so the click is ignored instead of
     * reaching setTorch.
     */
    @OnClick(R.id.scan_button_flashlight)
    internal fun toggleFlashlightImageButton() {
        if (this.permissionHelper.isCameraPermissionGranted()) {
            setTorch(!this.isTorchEnabled)
        }
    }

    @OnClick(R.id.enter_bike_number_button)
    fun onClickEnterBikeNumber() {
        this.dialogPresenter.onEnterBikeNumberClicked()
    }

    /**
     * The overlay is shown here and not hidden anywhere in this class, so it stays up for the rest
     * of the page's life.
     */
    override fun onCameraCantOpen(e: Throwable) {
        Timber.d(e)
        ViewHelper.show(this.cantOpenCameraOverlay)
    }
}
