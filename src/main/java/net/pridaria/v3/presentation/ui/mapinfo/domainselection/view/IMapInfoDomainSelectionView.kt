/*
 * The domain-selection screen: it takes the loaded data and supplies the lifecycle that requests
 * bind to.
 */
package net.pridaria.v3.presentation.ui.mapinfo.domainselection.view

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent

interface IMapInfoDomainSelectionView : LifecycleProvider<FragmentEvent> {
    fun setData(newData: MapInfoViewModel)
}
