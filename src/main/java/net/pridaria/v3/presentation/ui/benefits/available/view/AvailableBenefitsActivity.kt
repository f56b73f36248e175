/*
 * Lists available benefits with a search field that filters them, acting as the view that an
 * injected presenter drives. onCreate wires up the views, injects the presenter and adapter, and
 * asks the presenter for the first load. Pull-to-refresh, the retry button and the error view all
 * call refresh again. Each search-text change, each new data set and each resume passes the
 * current text to the adapter's filter, so the visible rows follow the query. Scrolling stays off
 * until setData runs, and the search field is disabled while the error view is shown.
 */
package net.pridaria.v3.presentation.ui.benefits.available.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import javax.inject.Inject

import net.pridaria.v3.R
import net.pridaria.v3.domain.models.benefit.AvailableBenefitsModel
import net.pridaria.v3.extensions.hide
import net.pridaria.v3.extensions.show
import net.pridaria.v3.presentation.base.BaseActivity
import net.pridaria.v3.presentation.internal.di.components.activity.AvailableBenefitsListActivityComponent
import net.pridaria.v3.presentation.internal.di.modules.activity.AvailableBenefitsListActivityModule
import net.pridaria.v3.presentation.ui.base.view.BaseTextWatcher
import net.pridaria.v3.presentation.ui.base.view.ScrollOptionLayoutManager
import net.pridaria.v3.presentation.ui.benefits.available.presenter.IAvailableBenefitPresenter
import net.pridaria.v3.presentation.ui.benefits.available.view.adapter.AvailableBenefitsListAdapter

class AvailableBenefitsActivity : BaseActivity(), IAvailableBenefitsView {

    @Inject
    internal lateinit var presenter: IAvailableBenefitPresenter

    @Inject
    internal lateinit var adapter: AvailableBenefitsListAdapter

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewLayoutManager: ScrollOptionLayoutManager
    private lateinit var editTextSearchCard: EditText
    private lateinit var imageViewClearText: ImageView
    private lateinit var errorView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_available_benefits)
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout)
        swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
        // Injection must come before the following lines, which read adapter directly; the refresh
        // listener above reads presenter only when it fires.
        injector.inject(this)
        recyclerViewLayoutManager = ScrollOptionLayoutManager(this)
        recyclerView = findViewById(R.id.recyclerview_active_benefits)
        recyclerView.layoutManager = recyclerViewLayoutManager
        recyclerView.adapter = adapter
        findViewById<ImageView>(R.id.image_view_back).setOnClickListener { presenter.goBack() }
        findViewById<View>(R.id.retry_button).setOnClickListener { presenter.refresh() }
        editTextSearchCard = findViewById(R.id.edit_text_search_card)
        imageViewClearText = findViewById(R.id.image_view_clear_text)
        errorView = findViewById(R.id.error_view)
        // Setting empty text fires onTextChanged below, which hides this button and filters with
        // an empty query.
        imageViewClearText.setOnClickListener { editTextSearchCard.setText("") }
        editTextSearchCard.addTextChangedListener(object : BaseTextWatcher() {
            override fun onTextChanged(newText: CharSequence?, start: Int, before: Int, count: Int) {
                // Null or empty text counts as no query and hides the clear button; typing a
                // single character shows it again.
                updateClearTextButton(newText?.isNotEmpty() ?: false)
                adapter.filter.filter(newText)
            }
        })
        // Scrolling stays off until data has been set
        recyclerViewLayoutManager.setVerticalScrollEnabled(false)
        // Starts the first load only after injection and once every listener is in place.
        presenter.refresh()
        errorView.setOnClickListener { presenter.refresh() }
    }

    override fun onResume() {
        super.onResume()
        // Applies the current search text again each time the screen returns to the foreground.
        adapter.filter.filter(editTextSearchCard.text.toString())
    }

    override fun showLoading() = swipeRefreshLayout.setRefreshing(true)

    override fun completed() {
        swipeRefreshLayout.setRefreshing(false)
        // Turns the search field back on if an earlier showError disabled it.
        editTextSearchCard.isEnabled = true
        recyclerView.show()
        errorView.hide()
    }

    override fun showError(throwable: Throwable) {
        recyclerView.hide()
        errorView.show()
        // Searching stays off while there is no list to filter; completed turns it back on.
        editTextSearchCard.isEnabled = false
    }

    override fun setData(data: AvailableBenefitsModel) {
        adapter.setData(data)
        // Runs the current search text over the new data, so a refresh keeps the user's query
        // applied to the fresh rows.
        adapter.filter.filter(editTextSearchCard.text.toString())
        recyclerViewLayoutManager.setVerticalScrollEnabled(true)
    }

    private fun updateClearTextButton(isShow: Boolean) {
        if (isShow)
            imageViewClearText.show()
        else
            imageViewClearText.hide()
    }

    /**
     * This is a getter, so each read builds a new component with a module bound to this activity;
     * onCreate reads it only once.
     */
    private val injector: AvailableBenefitsListActivityComponent
        get() = applicationComponent.availableBenefitsListActivityComponentBuider()
                .availableBenefitsListActivityComponent(AvailableBenefitsListActivityModule(this))
                .build()

    companion object {
        fun createStartIntent(context: Context) = Intent(context, AvailableBenefitsActivity::class.java)
    }
}
