/*
 * Base holder for typed rows that keeps the last value passed to bind and exposes it, along with
 * the row's context.
 */
package net.pridaria.v3.presentation.ui.base.view

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

/**
 * Binds its views with ButterKnife when created. Adapters call onAttached/onDetached from
 * onViewAttachedToWindow/onViewDetachedFromWindow.
 */
abstract class AbstractViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        // This runs in the base constructor, so a subclass property with an initializer would
        // overwrite a view bound here.
        ButterKnife.bind(this, itemView)
    }

    private var value: T? = null

    open val boundValue: T?
        get() = value

    val context: Context
        get() = itemView.context

    open fun bind(elementToBind: T) {
        value = elementToBind
    }

    open fun onAttached() {}

    open fun onDetached() {}
}
