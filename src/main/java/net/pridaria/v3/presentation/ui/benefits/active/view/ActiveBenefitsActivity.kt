/*
 * Shows the user's active benefits in a pull-to-refresh list, acting as the view that an injected
 * presenter drives. onCreate wires up the views and injects the presenter and adapter. It sends
 * refresh gestures, taps on the error view and the close button to the presenter. The presenter
 * then calls showLoading, setData, completed or showError. The list cannot scroll until setData
 * has run, and completed and showError swap which of the list and the error view is visible.
 */
package net.pridaria.v3.presentation.ui.benefits.active.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import javax.inject.Inject

import net.pridaria.v3.R
import net.pridaria.v3.domain.models.benefit.ActiveBenefitsModel
import net.pridaria.v3.extensions.setVisible
import net.pridaria.v3.presentation.base.BaseActivity
import net.pridaria.v3.presentation.error.ErrorMessageFactory
import net.pridaria.v3.presentation.internal.di.components.activity.ActiveBenefitsListActivityComponent
import net.pridaria.v3.presentation.internal.di.modules.activity.ActiveBenefitsListActivityModule
import net.pridaria.v3.presentation.ui.base.view.ScrollOptionLayoutManager
import net.pridaria.v3.presentation.ui.benefits.active.presenter.IActiveBenefitsPresenter
import net.pridaria.v3.presentation.ui.benefits.active.view.adapter.ActiveBenefitListAdapter

class ActiveBenefitsActivity : BaseActivity(), IActiveBenefitsActivity {

    @Inject
    internal lateinit var presenter: IActiveBenefitsPresenter

    @Inject
    internal lateinit var adapter: ActiveBenefitListAdapter

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var errorView: View
    private lateinit var scrollLayoutManager: ScrollOptionLayoutManager
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_active_benefits)
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout)
        // The lambda reads presenter only when a refresh gesture fires, so registering it before
        // inject on the next line works as long as no refresh starts during onCreate.
        swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
        // Fills both @Inject fields; presenter and adapter must not be read before this call.
        injector.inject(this)
        scrollLayoutManager = ScrollOptionLayoutManager(this)
        findViewById<ImageView>(R.id.actionbar_close).setOnClickListener { presenter.close() }
        errorView = findViewById(R.id.error_view)
        recyclerView = findViewById(R.id.recyclerview_active_benefits)
        with(recyclerView) {
            layoutManager = scrollLayoutManager
            // The qualified this picks the activity's injected adapter; a bare adapter inside
            // with(recyclerView) would refer to the RecyclerView's own property.
            adapter = this@ActiveBenefitsActivity.adapter
        }
        // Scrolling stays off until data has been set
        scrollLayoutManager.setVerticalScrollEnabled(false)
        errorView.setOnClickListener { presenter.refresh() }
    }

    override fun setData(model: ActiveBenefitsModel) {
        adapter.setData(model)
        // Turns back on the scrolling that onCreate switched off.
        scrollLayoutManager.setVerticalScrollEnabled(true)
    }

    override fun showLoading() = swipeRefreshLayout.setRefreshing(true)

    override fun completed() {
        recyclerView.setVisible(true)
        errorView.setVisible(false)
        swipeRefreshLayout.setRefreshing(false)
    }

    override fun showError(throwable: Throwable) {
        recyclerView.setVisible(false)
        errorView.setVisible(true)
        // The factory turns the throwable into message text, shown as a long toast alongside the
        // error view.
        Toast.makeText(this, ErrorMessageFactory.create(this, throwable), Toast.LENGTH_LONG).show()
    }

    /**
     * This is a getter, so every read builds a fresh component with a module bound to this
     * activity; onCreate reads it once.
     */
    private val injector: ActiveBenefitsListActivityComponent
        get() = applicationComponent.activeBenefitsListActivityComponentBuilder()
                .activeBenefitsListActivityComponent(ActiveBenefitsListActivityModule(this))
                .build()

    companion object {
        fun createStartIntent(context: Context) = Intent(context, ActiveBenefitsActivity::class.java)
    }
}
