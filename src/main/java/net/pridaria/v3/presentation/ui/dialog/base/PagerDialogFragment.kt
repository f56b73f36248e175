/*
 * A dialog fragment hosts IDialogPage views through PageAdapter and replays its own lifecycle and
 * permission results onto every page in adapter.items. Subclasses fill adapter.items and implement
 * back(), which takes the place of the default back-key handling. A page must already be in items
 * to receive a callback, so a page set later misses the earlier ones.
 */
package net.pridaria.v3.presentation.ui.dialog.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog
import androidx.viewpager.widget.PagerAdapter

import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment

/** A dialog whose pages (adapter.items) get its lifecycle; the back key calls back(). */
abstract class PagerDialogFragment : RxAppCompatDialogFragment() {

    val adapter = PageAdapter()

    abstract fun back()

    /**
     * The back key goes only to back(); the dialog's own back handling is not called, so back()
     * decides what happens.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : AppCompatDialog(requireContext(), theme) {
        override fun onBackPressed() = back()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Pages get onCreateView before the fragment builds its own view.
        adapter.items.forEach { it.onCreateView(this, container, savedInstanceState) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        adapter.items.forEach { it.onStart() }
    }

    override fun onResume() {
        super.onResume()
        adapter.items.forEach { it.onResume() }
    }

    override fun onPause() {
        super.onPause()
        adapter.items.forEach { it.onPause() }
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.items.forEach { it.onDestroy() }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        adapter.items.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    class PageAdapter : PagerAdapter() {
        /**
         * Setting a new list notifies the pager so it re-reads the count.
         */
        var items: List<IDialogPage> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        fun getItemAt(position: Int): IDialogPage = items[position]

        override fun getCount() = items.size

        /**
         * instantiateItem returns the page view itself as the key, so identity is the match.
         */
        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any = items[position].also { container.addView(it) }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
    }
}
