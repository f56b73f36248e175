/*
 * Dagger subcomponent that injects ScanBikeQRDialogFragment, reached through
 * ReportProblemBikeActivityComponent's builder method.
 */
package net.pridaria.v3.presentation.internal.di.components.fragment

import dagger.Subcomponent

import net.pridaria.v3.presentation.internal.di.modules.fragment.ScanBikeQRDialogFragmentModule
import net.pridaria.v3.presentation.ui.report.scan.view.ScanBikeQRDialogFragment

@Subcomponent(modules = [ScanBikeQRDialogFragmentModule::class])
interface ScanBikeQRDialogFragmentComponent {

    fun inject(fragment: ScanBikeQRDialogFragment)

    @Subcomponent.Builder
    interface Builder {
        // Pass one module instance per dialog: the module caches the presenter, so reusing an
        // instance would also reuse its presenter.
        fun scanBikeQRDialogFragmentModule(module: ScanBikeQRDialogFragmentModule): Builder
        fun build(): ScanBikeQRDialogFragmentComponent
    }
}
