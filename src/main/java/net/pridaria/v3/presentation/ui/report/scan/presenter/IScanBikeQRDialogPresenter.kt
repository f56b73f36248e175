/*
 * Actions the scan dialog forwards: a chosen bike, switching to manual entry, and opening app
 * settings.
 */
package net.pridaria.v3.presentation.ui.report.scan.presenter

import net.pridaria.model.id.BikeNumber

interface IScanBikeQRDialogPresenter {
    fun onBikeSelected(bikeNumber: BikeNumber)
    fun onEnterBikeNumberClicked()
    fun showAppSettings()
}
