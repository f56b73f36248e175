/*
 * Exposes MainActivity to its component graph, where the booking dialog modules ask for it, and
 * builds the main list adapter.
 */
package net.pridaria.v3.presentation.internal.di.modules.activity

import dagger.Module
import dagger.Provides

import net.pridaria.v3.presentation.ui.main.view.MainActivity
import net.pridaria.v3.presentation.ui.main.view.MainListAdapter

@Module
class MainActivityModule(private val activity: MainActivity) {

    @Provides
    fun activity(): MainActivity = activity

    /**
     * The activity fills all three constructor roles, so MainActivity must implement each
     * parameter type MainListAdapter expects.
     */
    @Provides
    fun adapter(): MainListAdapter = MainListAdapter(activity, activity, activity)
}
