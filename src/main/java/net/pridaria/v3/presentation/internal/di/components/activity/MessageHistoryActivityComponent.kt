/*
 * Dagger subcomponent that injects MessageHistoryActivity, combining MessageHistoryActivityModule
 * with bindings from its parent component.
 */
package net.pridaria.v3.presentation.internal.di.components.activity

import dagger.Subcomponent

import net.pridaria.v3.presentation.internal.di.modules.activity.MessageHistoryActivityModule
import net.pridaria.v3.presentation.ui.messages.view.MessageHistoryActivity

@Subcomponent(modules = [MessageHistoryActivityModule::class])
interface MessageHistoryActivityComponent {

    fun inject(activity: MessageHistoryActivity)

    @Subcomponent.Builder
    interface Builder {
        // Required before build(), since the module carries the view that Dagger cannot create on
        // its own.
        fun messageHistoryActivityModule(module: MessageHistoryActivityModule): Builder
        fun build(): MessageHistoryActivityComponent
    }
}
