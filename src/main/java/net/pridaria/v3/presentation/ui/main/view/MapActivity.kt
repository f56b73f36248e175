package net.pridaria.v3.presentation.ui.main.view

/**
 * The map screen that notifications open: the same screen as MainActivity.
 */
class MapActivity : MainActivity()
