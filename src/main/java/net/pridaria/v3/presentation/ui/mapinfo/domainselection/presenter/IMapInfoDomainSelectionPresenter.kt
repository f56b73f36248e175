/*
 * Marker type for the domain-selection presenter; it declares no members.
 */
package net.pridaria.v3.presentation.ui.mapinfo.domainselection.presenter

interface IMapInfoDomainSelectionPresenter
