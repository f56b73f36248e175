/*
 * Shows one partner connection's details in a list, with an action area below it and
 * pull-to-refresh. onCreate reads the partner id and the refresh flag from the start intent and
 * binds the views. It then builds the injection component for that id, which must happen before
 * the injected adapter or presenter is used. From then on the presenter drives the screen through
 * setData, showLoading, completed and showError. setData fills the list and picks the action
 * button's text, tint and click handler from the connection's concrete type.
 */
package net.pridaria.v3.presentation.ui.benefits.partner.detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import javax.inject.Inject

import net.pridaria.model.id.PartnerId
import net.pridaria.v3.R
import net.pridaria.v3.domain.models.benefit.ActivePartnerConnectionModel
import net.pridaria.v3.domain.models.benefit.AvailablePartnerConnectionModel
import net.pridaria.v3.domain.models.benefit.PartnerConnectionModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.extensions.hide
import net.pridaria.v3.extensions.show
import net.pridaria.v3.extensions.tintAlertOutlineStyle
import net.pridaria.v3.extensions.tintPrimaryOutlineStyle
import net.pridaria.v3.presentation.base.BaseActivity
import net.pridaria.v3.presentation.error.ErrorMessageFactory
import net.pridaria.v3.presentation.internal.di.components.activity.PartnerDetailActivityComponent
import net.pridaria.v3.presentation.internal.di.modules.activity.PartnerDetailActivityModule
import net.pridaria.v3.presentation.ui.benefits.partner.detail.presenter.IPartnerDetailPresenter
import net.pridaria.v3.presentation.ui.benefits.partner.detail.view.adapter.PartnerDetailAdapter
import net.pridaria.v3.presentation.ui.bottomsheet.BottomsheetFactory
import net.pridaria.v3.presentation.ui.helper.DateHelper

class PartnerDetailsActivity : BaseActivity(), IPartnerDetailsView {

    private lateinit var swipeToRefreshLayout: SwipeRefreshLayout
    private lateinit var rootView: ViewGroup
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var actionGroup: Group
    private lateinit var actionDescription: TextView
    private lateinit var actionButton: Button
    private lateinit var errorGroup: Group
    private lateinit var errorDescription: TextView
    private lateinit var retryLabel: TextView

    @Inject
    lateinit var adapter: PartnerDetailAdapter
    @Inject
    internal lateinit var bottomsheetFactory: BottomsheetFactory
    @Inject
    internal lateinit var presenter: IPartnerDetailPresenter
    @Inject
    lateinit var dateHelper: DateHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_partnerdetail_detail)

        // A missing id extra falls back to -1, so the component is still built, with
        // PartnerId(-1), instead of failing here.
        val partnerId = PartnerId(intent.getLongExtra(ARG_BENEFIT_ID, -1))
        val refreshOnStart = intent.getBooleanExtra(ARG_REFRESH_ON_START, false)

        // Binding this before injection works because the lambda reads presenter only when
        // clicked, after onCreate has finished.
        findViewById<View>(R.id.actionbar_close).setOnClickListener { presenter.close() }

        swipeToRefreshLayout = findViewById(R.id.swipe_refresh_layout)
        rootView = findViewById(R.id.root_view)
        constraintLayout = findViewById(R.id.constraint_layout)
        actionGroup = findViewById(R.id.action_group)
        actionButton = findViewById(R.id.action_button)
        actionDescription = findViewById(R.id.action_description)
        errorGroup = findViewById(R.id.error_group)
        errorDescription = findViewById(R.id.error_description)
        retryLabel = findViewById(R.id.retry_button)

        // The adapter and presenter are lateinit and only set here, so the adapter binding and the
        // refresh call below must come after this line or they throw
        // UninitializedPropertyAccessException.
        getInjector(partnerId).inject(this)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        swipeToRefreshLayout.setOnRefreshListener { presenter.refresh() }

        // When the flag is false, nothing in this method starts a load, and the list stays empty
        // until the presenter calls setData or the user swipes.
        if (refreshOnStart) presenter.refresh()
    }

    /**
     * The list and the action area are fed the same partner and branding, so they always show the
     * same connection.
     */
    override fun setData(partner: PartnerConnectionModel, branding: BrandingModel) {
        adapter.setData(partner, branding)

        updateButtonGroup(partner, branding)
    }

    /**
     * Each visible branch sets the description, the text, the tint and a new click listener,
     * replacing whatever an earlier call left. A PartnerConnectionModel that is neither Available
     * nor Active leaves the action views untouched.
     */
    private fun updateButtonGroup(partner: PartnerConnectionModel, branding: BrandingModel) {
        if (partner is AvailablePartnerConnectionModel) {
            when (partner.connectionType) {
                AvailablePartnerConnectionModel.ConnectionType.LINK -> {
                    actionDescription.text = getString(R.string.benefits_partnerDetail_connectionDescription_appExternalConnection_description)
                    actionButton.isEnabled = true
                    actionButton.text = getString(R.string.benefits_partnerDetail_connectButton_appExternalConnection)
                    actionButton.tintPrimaryOutlineStyle(branding)
                    actionButton.setOnClickListener { presenter.onPartnerConnectionClicked(partner) }
                    actionGroup.show()
                }
                AvailablePartnerConnectionModel.ConnectionType.NUMBER -> {
                    // Cleared so that text from an earlier LINK state does not stay under the
                    // button.
                    actionDescription.text = ""
                    actionButton.isEnabled = true
                    actionButton.text = getString(R.string.benefits_partnerDetail_connectButton_appInternConnection)
                    actionButton.tintPrimaryOutlineStyle(branding)
                    actionButton.setOnClickListener { presenter.onPartnerConnectionClicked(partner) }
                    actionGroup.show()
                }
                // These types only hide the group and keep the old text and listener, which stay
                // out of reach while the group is hidden.
                AvailablePartnerConnectionModel.ConnectionType.EMAIL_VERIFICATION,
                AvailablePartnerConnectionModel.ConnectionType.UNKNOWN -> {
                    actionGroup.hide()
                }
            }
        } else if (partner is ActivePartnerConnectionModel) {
            actionDescription.text = ""
            actionButton.isEnabled = true
            actionButton.text = getString(R.string.benefits_partnerDetails_unsubscribeButton)
            actionButton.tintAlertOutlineStyle(branding)
            // Unsubscribing goes through a confirmation first and does not call the presenter
            // directly.
            actionButton.setOnClickListener { onUnsubscribeClicked(branding) }
            actionGroup.show()
        }
    }

    override fun showLoading() {
        swipeToRefreshLayout.isRefreshing = true
    }

    /**
     * Stops the spinner whether it was started by a swipe or by showLoading.
     */
    override fun completed() {
        swipeToRefreshLayout.isRefreshing = false
    }

    /**
     * Only shows a toast and leaves the spinner alone, so the presenter still has to call
     * completed.
     */
    override fun showError(throwable: Throwable) {
        Toast.makeText(this, ErrorMessageFactory.create(this, throwable), Toast.LENGTH_LONG).show()
    }

    private fun onUnsubscribeClicked(branding: BrandingModel) {
        // presenter.unsubscribeFromPartner runs only from the confirm callback, so dismissing the
        // sheet changes nothing.
        bottomsheetFactory.createConfirmationBottomsheet(this, branding,
                getString(R.string.benefits_partnerDetail_cancelBottomSheet_title),
                getString(R.string.benefits_partnerDetail_cancelBottomSheet_message),
                {
                    presenter.unsubscribeFromPartner()
                }).show()
    }

    /**
     * The module gets this activity and the partner id, so the presenter and adapter built from it
     * are tied to this one partner.
     */
    private fun getInjector(partnerId: PartnerId): PartnerDetailActivityComponent = applicationComponent
            .partnerDetailActivityComponentBuilder()
            .partnerDetailActivityComponent(PartnerDetailActivityModule(this, partnerId)).build()

    companion object {

        private const val ARG_BENEFIT_ID = "arg_card_model"
        private const val ARG_REFRESH_ON_START = "arg_refresh_on_start"

        // Both extras are read back in onCreate under the same keys. For example,
        // createStartIntent(ctx, 42) opens partner 42 with refreshOnStart false, so no refresh is
        // started on open.
        fun createStartIntent(context: Context, benefitId: Long, refreshOnStart: Boolean = false): Intent {
            val intent = Intent(context, PartnerDetailsActivity::class.java)
            intent.putExtra(ARG_BENEFIT_ID, benefitId)
            intent.putExtra(ARG_REFRESH_ON_START, refreshOnStart)

            return intent
        }
    }
}
