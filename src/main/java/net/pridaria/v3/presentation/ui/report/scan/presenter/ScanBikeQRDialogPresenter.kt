/*
 * Connects the scan dialog's events to its view and opens this app's system settings screen. It
 * starts loading the branding as soon as it is constructed.
 */
package net.pridaria.v3.presentation.ui.report.scan.presenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import net.pridaria.model.id.BikeNumber
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.extensions.onMainThread
import net.pridaria.v3.presentation.ui.report.scan.view.IScanBikeQRDialogView
import net.pridaria.v3.presentation.ui.report.scan.view.ScanBikeQRDialogFragment

class ScanBikeQRDialogPresenter(private val view: IScanBikeQRDialogView, api: PridariaApi, private val context: Context) :
    IScanBikeQRDialogPresenter {

    init {
        // Requested once, at construction. On failure the view is told, but the error itself is
        // not passed on.
        api.getBranding().onMainThread().subscribe(view::setBranding) { view.loadingBrandingFailed() }
    }

    override fun onBikeSelected(bikeNumber: BikeNumber) = view.onBikeSelected(bikeNumber)

    override fun onEnterBikeNumberClicked() = view.showPage(ScanBikeQRDialogFragment.PAGE_BIKE_NUMBER)

    override fun showAppSettings() = context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
}
