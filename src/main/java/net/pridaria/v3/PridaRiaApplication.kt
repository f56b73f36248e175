/*
 * Builds the process-wide Dagger ApplicationComponent in onCreate from an ApplicationModule
 * holding this application; BaseActivity and other callers reach it through
 * get(context).component.
 */
package net.pridaria.v3

import android.app.Application
import android.content.Context

import net.pridaria.v3.presentation.internal.di.components.ApplicationComponent
import net.pridaria.v3.presentation.internal.di.components.DaggerApplicationComponent
import net.pridaria.v3.presentation.internal.di.modules.ApplicationModule

class PridaRiaApplication : Application() {

    /**
     * Being lateinit, reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: ApplicationComponent

    override fun onCreate() {
        super.onCreate()
        component = DaggerApplicationComponent.builder().applicationModule(ApplicationModule(this)).build()
    }

    companion object {
        fun get(context: Context): PridaRiaApplication = context.applicationContext as PridaRiaApplication
    }
}
