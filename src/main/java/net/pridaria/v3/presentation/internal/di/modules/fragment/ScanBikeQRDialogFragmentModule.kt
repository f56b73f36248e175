/*
 * Binds the QR-scan report dialog's graph: the fragment as Fragment, its own Context under a
 * qualifier, a presenter, the two page implementations and a QR processor. The presenter is cached
 * in a field of this module, so every request that goes through the same module instance receives
 * the same object. Pages are constructed by Dagger itself and receive these bindings.
 */
package net.pridaria.v3.presentation.internal.di.modules.fragment

import android.content.Context

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides

import javax.inject.Named

import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.presentation.ui.qr.IQrProcessor
import net.pridaria.v3.presentation.ui.qr.QrProcessor
import net.pridaria.v3.presentation.ui.report.scan.presenter.IScanBikeQRDialogPresenter
import net.pridaria.v3.presentation.ui.report.scan.presenter.ScanBikeQRDialogPresenter
import net.pridaria.v3.presentation.ui.report.scan.view.ScanBikeQRDialogFragment
import net.pridaria.v3.presentation.ui.report.scan.view.bikenumber.EnterBikeNumberDialogPage
import net.pridaria.v3.presentation.ui.report.scan.view.bikenumber.IEnterBikeNumberDialogPage
import net.pridaria.v3.presentation.ui.report.scan.view.qr.IScanBikeDialogPage
import net.pridaria.v3.presentation.ui.report.scan.view.qr.ScanBikeDialogPage

/** The dialog and its pages share one presenter. */
@Module
class ScanBikeQRDialogFragmentModule(private val fragment: ScanBikeQRDialogFragment) {

    /**
     * Null until the first presenter() call; it lives as long as the module instance, which means
     * as long as the component built from it.
     */
    private var presenter: IScanBikeQRDialogPresenter? = null

    /**
     * requireContext throws IllegalStateException while the fragment is not attached, so injection
     * has to happen after attach. The qualifier keeps this context apart from the application
     * Context bound in ApplicationModule.
     */
    @Provides
    @Named("DIALOG_FRAGMENT_CONTEXT")
    fun context(): Context = fragment.requireContext()

    @Provides
    fun fragment(): Fragment = fragment

    /**
     * The first call creates and stores the presenter; every later call returns it. For example,
     * three injection points that ask for it get one shared instance.
     */
    @Provides
    fun presenter(api: PridariaApi, @Named("DIALOG_FRAGMENT_CONTEXT") context: Context): IScanBikeQRDialogPresenter =
        presenter ?: ScanBikeQRDialogPresenter(fragment, api, context).also { presenter = it }

    /**
     * Exposes the concrete page under its interface; Dagger constructs ScanBikeQRDialogPage
     * itself, so that class needs an injectable constructor.
     */
    @Provides
    fun scanPage(page: ScanBikeDialogPage): IScanBikeDialogPage = page

    /**
     * Same pattern as scanPage, for the manual bike-number page.
     */
    @Provides
    fun bikeNumberPage(page: EnterBikeNumberDialogPage): IEnterBikeNumberDialogPage = page

    /**
     * Unscoped, so each request creates a new QrProcessor.
     */
    @Provides
    fun qrProcessor(): IQrProcessor = QrProcessor()
}
