/*
 * Tells the scan page when it becomes shown or hidden inside its view pager.
 */
package net.pridaria.v3.presentation.ui.report.scan.view.qr

interface IScanBikeDialogPage {
    fun onVisibleInViewPager()
    fun onInvisibleInViewPager()
}
