/*
 * Dagger subcomponent that fills the @Inject fields of MapInfoDomainSelectionView from
 * MapInfoDomainSelectionFragmentModule plus bindings inherited from its parent, such as Retrofit
 * and PridariaApi.
 */
package net.pridaria.v3.presentation.internal.di.components.activity

import dagger.Subcomponent

import net.pridaria.v3.presentation.internal.di.modules.activity.MapInfoDomainSelectionFragmentModule
import net.pridaria.v3.presentation.ui.mapinfo.domainselection.view.MapInfoDomainSelectionView

@Subcomponent(modules = [MapInfoDomainSelectionFragmentModule::class])
interface MapInfoDomainSelectionFragmentComponent {

    fun inject(view: MapInfoDomainSelectionView)

    @Subcomponent.Builder
    interface Builder {
        // Must be called before build(): the module takes constructor arguments, so Dagger cannot
        // create it and build() fails without it.
        fun mapInfoDomainSelectionModule(module: MapInfoDomainSelectionFragmentModule): Builder
        fun build(): MapInfoDomainSelectionFragmentComponent
    }
}
