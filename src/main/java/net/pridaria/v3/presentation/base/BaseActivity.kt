/*
 * Screens reach the shared ApplicationComponent by asking the application on each read, and
 * RxAppCompatActivity lets them bind requests to their lifecycle.
 */
package net.pridaria.v3.presentation.base

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import net.pridaria.v3.PridaRiaApplication
import net.pridaria.v3.presentation.internal.di.components.ApplicationComponent

/**
 * Screens close through their presenters with finish(); the application component builds their
 * components.
 */
abstract class BaseActivity : RxAppCompatActivity() {

    val applicationComponent: ApplicationComponent
        get() = PridaRiaApplication.get(this).component
}
