/*
 * Subcomponent with no modules of its own that parents the QR-scan dialog subcomponent, so that
 * dialog inherits this component's bindings.
 */
package net.pridaria.v3.presentation.internal.di.components.activity

import dagger.Subcomponent

import net.pridaria.v3.presentation.internal.di.components.fragment.ScanBikeQRDialogFragmentComponent

@Subcomponent
interface ReportProblemBikeActivityComponent {
    /**
     * Returns a fresh builder on each call; each build() gives a separate
     * ScanBikeQRDialogFragmentComponent.
     */
    fun scanBikeQRDialogFragmentComponentBuilder(): ScanBikeQRDialogFragmentComponent.Builder
}
