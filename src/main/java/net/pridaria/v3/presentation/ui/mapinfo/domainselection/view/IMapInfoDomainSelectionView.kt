package net.pridaria.v3.presentation.ui.mapinfo.domainselection.view

interface IMapInfoDomainSelectionView {
    fun setData(newData: MapInfoViewModel)
}
