/*
 * Wires the map-info domain-selection screen: a MapInfoApi from the shared Retrofit, a presenter
 * bound to the view and the city ids given at construction, and a list adapter. The component
 * injects these into MapInfoDomainSelectionView.
 */
package net.pridaria.v3.presentation.internal.di.modules.activity

import dagger.Module
import dagger.Provides

import net.pridaria.v3.data.net.MapInfoApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.presentation.ui.mapinfo.domainselection.presenter.IMapInfoDomainSelectionPresenter
import net.pridaria.v3.presentation.ui.mapinfo.domainselection.presenter.MapInfoDomainSelectionPresenter
import net.pridaria.v3.presentation.ui.mapinfo.domainselection.view.IMapInfoDomainSelectionView
import net.pridaria.v3.presentation.ui.mapinfo.domainselection.view.adapter.MapInfoDomainSelectionAdapter

import retrofit2.Retrofit

@Module
class MapInfoDomainSelectionFragmentModule(private val view: IMapInfoDomainSelectionView, private val cityIds: List<Long>) {

    /**
     * Unscoped, so each consumer of MapInfoApi triggers its own retrofit.create.
     */
    @Provides
    fun api(retrofit: Retrofit): MapInfoApi = retrofit.create(MapInfoApi::class.java)

    /**
     * cityIds pass unchanged to the presenter; an empty list is forwarded as is.
     */
    @Provides
    fun presenter(api: MapInfoApi, pridariaApi: PridariaApi): IMapInfoDomainSelectionPresenter =
        MapInfoDomainSelectionPresenter(view, cityIds, api, pridariaApi)

    /**
     * A new adapter on every injection, so the view and any other consumer in the graph would
     * receive separate instances.
     */
    @Provides
    fun adapter() = MapInfoDomainSelectionAdapter()
}
