/*
 * Shows the message history in a swipe-to-refresh list and forwards user actions and lifecycle
 * events to an injected presenter. onCreate binds the layout views and builds the injector from
 * the application component, using a module that holds this activity. It then wires up the
 * adapter, the refresh gesture and the close button. The view methods setData, showLoading,
 * completed and showError update the adapter, the refresh spinner and an error snackbar
 * respectively.
 */
package net.pridaria.v3.presentation.ui.messages.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import net.pridaria.v3.PridaRiaApplication
import net.pridaria.v3.R
import net.pridaria.v3.domain.interactors.messages.MessagesWithBranding
import net.pridaria.v3.presentation.base.BaseActivity
import net.pridaria.v3.presentation.base.SnackbarTheme
import net.pridaria.v3.presentation.base.helper.SnackbarHelper
import net.pridaria.v3.presentation.error.ErrorMessageFactory
import net.pridaria.v3.presentation.internal.di.components.activity.MessageHistoryActivityComponent
import net.pridaria.v3.presentation.internal.di.modules.activity.MessageHistoryActivityModule
import net.pridaria.v3.presentation.ui.messages.presenter.IMessageHistoryPresenter
import net.pridaria.v3.presentation.ui.messages.view.adapter.MessageHistoryAdapter

class MessageHistoryActivity : BaseActivity(), IMessageHistoryView {

    companion object {
        const val URI = "MessageHistoryActivity"

        /**
         * Carries no extras; the screen loads everything through its presenter.
         */
        fun createStartIntent(context: Context): Intent {
            return Intent(context, MessageHistoryActivity::class.java)
        }
    }

    @Inject
    internal lateinit var presenter: IMessageHistoryPresenter

    @Inject
    internal lateinit var adapter: MessageHistoryAdapter

    @BindView(R.id.layout_root)
    lateinit var rootView: CoordinatorLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.close_button)
    lateinit var closeButton: View

    @BindView(R.id.recycler_view_messagehistory)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.refresh_framelayout)
    lateinit var refreshLayout: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messagehistory)
        // Must follow setContentView, otherwise the bound views cannot be found in the hierarchy.
        ButterKnife.bind(this)

        // Injection has to happen before the adapter is attached below, because adapter is an
        // injected lateinit.
        initializeInjector().inject(this)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // A pull gesture starts a refresh; the spinner stays visible until completed sets
        // isRefreshing back to false.
        refreshLayout.setOnRefreshListener {
            presenter.refresh()
        }

        closeButton.setOnClickListener { presenter.close() }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onStop() {
        // The presenter is told before super.onStop. onStop also runs when another activity covers
        // this one, not only when the user leaves the screen.
        presenter.onUserClosesScreen()
        super.onStop()
    }

    override fun setData(data: MessagesWithBranding) {
        adapter.setData(data)
    }

    override fun showLoading() {
        refreshLayout.isRefreshing = true
    }

    override fun completed() {
        refreshLayout.isRefreshing = false
    }

    override fun showError(throwable: Throwable) {
        // The throwable is turned into user text by ErrorMessageFactory and shown on the root
        // CoordinatorLayout, so the snackbar is laid out within it.
        SnackbarHelper.showMessage(
            rootView,
            ErrorMessageFactory.create(this, throwable),
            Snackbar.LENGTH_LONG,
            SnackbarTheme.ERROR_SCHEMA
        )
    }

    private fun initializeInjector(): MessageHistoryActivityComponent {
        return PridaRiaApplication.get(this).component
            .messageHistoryComponentBuilder()
            .messageHistoryActivityModule(MessageHistoryActivityModule(this)).build()
    }
}
