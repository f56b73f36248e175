/*
 * Linear layout manager whose vertical scrolling can be turned off; when it is on, it still
 * scrolls only if the base manager allows it.
 */
package net.pridaria.v3.presentation.ui.base.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class ScrollOptionLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var scrollEnabled = true

    fun setVerticalScrollEnabled(enabled: Boolean) { scrollEnabled = enabled }

    override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()
}
