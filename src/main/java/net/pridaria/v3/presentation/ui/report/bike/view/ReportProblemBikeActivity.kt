/*
 * Starts a bike problem report by showing the bike QR scan dialog. The dialog reports the chosen
 * bike back through BikeNumberScanCallback. The number then appears in a bare TextView that forms
 * the whole content view.
 */
package net.pridaria.v3.presentation.ui.report.bike.view

import android.os.Bundle
import android.widget.TextView

import net.pridaria.model.id.BikeNumber
import net.pridaria.v3.R
import net.pridaria.v3.presentation.base.BaseActivity
import net.pridaria.v3.presentation.internal.di.components.activity.ReportProblemBikeActivityComponent
import net.pridaria.v3.presentation.ui.report.scan.view.ScanBikeQRDialogFragment

class ReportProblemBikeActivity : BaseActivity(), ScanBikeQRDialogFragment.BikeNumberScanCallback {

    /**
     * Created on first access from the application component, and then shared by everything that
     * reads it from this activity.
     */
    val component: ReportProblemBikeActivityComponent by lazy { applicationComponent.reportProblemBikeActivityComponent() }

    private lateinit var bikeNumberView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bikeNumberView = TextView(this)
        setContentView(bikeNumberView)
        // Only on a fresh start: after recreation the fragment manager restores the dialog itself,
        // and showing it again would stack a second one.
        if (savedInstanceState == null) {
            ScanBikeQRDialogFragment.newInstance().show(supportFragmentManager, ScanBikeQRDialogFragment.TAG)
        }
    }

    override fun onScanBikeResult(bikeNumber: BikeNumber) {
        bikeNumberView.text = getString(R.string.reportProblem_bikeNumber, bikeNumber.number)
    }
}
