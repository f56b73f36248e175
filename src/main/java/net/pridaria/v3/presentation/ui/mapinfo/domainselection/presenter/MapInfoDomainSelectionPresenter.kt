/*
 * Fetches pricing domains and branding at construction and hands them to the view, bound to end at
 * DESTROY.
 */
package net.pridaria.v3.presentation.ui.mapinfo.domainselection.presenter

import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.Single
import io.reactivex.functions.BiFunction

import net.pridaria.v3.data.net.MapInfoApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.extensions.onMainThread
import net.pridaria.v3.presentation.ui.mapinfo.domainselection.view.IMapInfoDomainSelectionView
import net.pridaria.v3.presentation.ui.mapinfo.domainselection.view.MapInfoViewModel

import timber.log.Timber

/** Loads the pricing domains of the cities when created. */
class MapInfoDomainSelectionPresenter(view: IMapInfoDomainSelectionView, cityIds: List<Long>, api: MapInfoApi, pridariaApi: PridariaApi) :
    IMapInfoDomainSelectionPresenter {

    init {
        // City ids travel comma-joined, so [3, 8] becomes "3,8". Both results build a
        // MapInfoViewModel; a failure is only logged, so the view then gets no data.
        Single.zip(api.getPricingDomains(cityIds.joinToString(",")), pridariaApi.getBranding(), BiFunction(::MapInfoViewModel))
            .onMainThread(view.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(view::setData) { Timber.e(it, "cannot load pricing domains") }
    }
}
