package net.pridaria.v3.presentation.ui.accountactivation.view

import com.trello.rxlifecycle2.LifecycleTransformer

interface IAccountActivationView {
    fun <T> bindToLifecycle(): LifecycleTransformer<T>
    fun showItems(items: List<Any>)
    fun showError(error: Throwable)
    fun openLink(link: String)
}
