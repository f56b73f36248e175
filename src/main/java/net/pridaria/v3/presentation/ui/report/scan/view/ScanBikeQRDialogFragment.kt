/*
 * Shows a dialog with two swipeable pages, a QR camera page and a manual bike-number entry page,
 * and passes the chosen bike number to the hosting activity. Dagger injection in onCreate supplies
 * the presenter and both pages. onCreateView then binds the ViewPager and fills the inherited
 * adapter with the pages in camera-then-number order, so adapter positions match PAGE_CAMERA and
 * PAGE_BIKE_NUMBER. Every page change, whether from code or a swipe, records currentPage and
 * resizes the dialog window. onBikeSelected reports the result through the callback captured in
 * onAttach and closes the dialog.
 */
package net.pridaria.v3.presentation.ui.report.scan.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnPageChange
import butterknife.Unbinder

import javax.inject.Inject

import net.pridaria.model.id.BikeNumber
import net.pridaria.v3.R
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.presentation.internal.di.components.fragment.ScanBikeQRDialogFragmentComponent
import net.pridaria.v3.presentation.internal.di.modules.fragment.ScanBikeQRDialogFragmentModule
import net.pridaria.v3.presentation.ui.dialog.base.IDialogPage
import net.pridaria.v3.presentation.ui.dialog.base.PagerDialogFragment
import net.pridaria.v3.presentation.ui.report.bike.view.ReportProblemBikeActivity
import net.pridaria.v3.presentation.ui.report.scan.presenter.IScanBikeQRDialogPresenter
import net.pridaria.v3.presentation.ui.report.scan.view.bikenumber.IEnterBikeNumberDialogPage
import net.pridaria.v3.presentation.ui.report.scan.view.qr.IScanBikeDialogPage

import timber.log.Timber

class ScanBikeQRDialogFragment : PagerDialogFragment(), IScanBikeQRDialogView {

    interface BikeNumberScanCallback {
        fun onScanBikeResult(bikeNumber: BikeNumber)
    }

    @Inject lateinit var presenter: IScanBikeQRDialogPresenter

    @Inject lateinit var scanPage: IScanBikeDialogPage
    @Inject lateinit var bikeNumberPage: IEnterBikeNumberDialogPage

    @BindView(R.id.dialog_view_pager) lateinit var viewPager: ViewPager

    /**
     * Set in onAttach from the host context, which must implement BikeNumberScanCallback or the
     * cast throws ClassCastException.
     */
    lateinit var callback: BikeNumberScanCallback

    private lateinit var unbinder: Unbinder

    private var currentPage: Int = PAGE_CAMERA
    annotation class Page

    private fun getInjector(): ScanBikeQRDialogFragmentComponent {
        // Works only when hosted by ReportProblemBikeActivity; any other activity makes this cast
        // throw. The module receives this fragment.
        return (activity as ReportProblemBikeActivity).component.scanBikeQRDialogFragmentComponentBuilder()
        .scanBikeQRDialogFragmentModule(ScanBikeQRDialogFragmentModule(this)).build()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onCreateView, which reads scanPage and bikeNumberPage.
        getInjector().inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as BikeNumberScanCallback

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dialog_swipepagelayout, container)
        unbinder = ButterKnife.bind(this, view)
        viewPager.adapter = adapter

        // The list order fixes the positions: the camera page sits at 0 and the number page at 1.
        val pages: List<IDialogPage> = listOf(scanPage as IDialogPage, bikeNumberPage as IDialogPage)
        adapter.items = pages

        try {
            // A NullPointerException here is logged rather than thrown, so the dialog still opens
            // with its title.
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        } catch (e: NullPointerException) {
            Timber.e(e, "cannot hide title")
        }

        super.onCreateView(inflater, container, savedInstanceState)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
    }

    override fun onStart() {
        super.onStart()
        // Makes the window full screen first; onResume then narrows the height if the current page
        // is not the camera page.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onResume() {
        super.onResume()
        updateDialogLayout(currentPage)
    }

    override fun showPage(@Page page: Int) {
        showPage(page, true)
    }

    fun showPage(@Page page: Int, isShowAnimation: Boolean) {
        currentPage = page
        // Moving to the number page tells the camera page it is hidden. Only pages that are
        // IScanBikeDialogPage get the visible notice below.
        if(page == PAGE_BIKE_NUMBER){
            (adapter.getItemAt(PAGE_CAMERA) as IScanBikeDialogPage).onInvisibleInViewPager()
        }

        val pageInstance = adapter.getItemAt(page)
        if (pageInstance is IScanBikeDialogPage) {
            pageInstance.onVisibleInViewPager()
        }
        viewPager.setCurrentItem(page, isShowAnimation)
    }

    override fun loadingBrandingFailed() {
    }

    override fun back() {
        // For example, on page 1 this goes back to page 0; on page 0 the result is -1, which is
        // below PAGE_CAMERA, so the dialog is dismissed.
        val previousPageNo = viewPager.currentItem - 1
        if(previousPageNo < PAGE_CAMERA){
            dismiss()
        } else {
            showPage(previousPageNo, true)
        }
    }

    @OnPageChange(R.id.dialog_view_pager) internal fun onPageSelected(position: Int) {
        // Swipes also update currentPage, so onResume restores the height that matches the page
        // the user left on.
        currentPage = position
        updateDialogLayout(position)
    }

    /**
     * Updates the layout of the dialog. On the camera page (page 0) it is full screen,
     * on the other pages its height wraps the content.
     */
    private fun updateDialogLayout(pageNo: Int) {
        dialog?.let {
            val height = if (pageNo == PAGE_CAMERA) ViewGroup.LayoutParams.MATCH_PARENT else
                ViewGroup.LayoutParams.WRAP_CONTENT
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
    }
    
    override fun onBikeSelected(bikeNumber: BikeNumber) {
        // The host is notified before dismiss, so it receives the number while this dialog is
        // still attached.
        callback.onScanBikeResult(bikeNumber)
        dismiss()
    }

    override fun setBranding(branding: BrandingModel) {
        bikeNumberPage.setBranding(branding)
    }

    companion object {
        val TAG: String = ScanBikeQRDialogFragment::class.java.name
        const val PAGE_CAMERA = 0
        /**
         * Equals 1, the second adapter position.
         */
        const val PAGE_BIKE_NUMBER = PAGE_CAMERA + 1

        fun newInstance(): ScanBikeQRDialogFragment {
            return ScanBikeQRDialogFragment()
        }
    }
}
