/*
 * Shows one tariff's details in a list, with a footer button that buys an available tariff or
 * cancels an active one. onCreate reads the tariff id and a refresh flag from the launch intent,
 * builds a dependency component for that id, binds the views and routes pull-to-refresh to the
 * presenter. The presenter reports back through setData, showLoading, completed and showError.
 * setData fills the adapter and then reconfigures the footer. Buying and cancelling each go
 * through a confirmation bottom sheet whose confirm callback calls the presenter.
 */
package net.pridaria.v3.presentation.ui.benefits.tariff.detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase

import javax.inject.Inject

import net.pridaria.model.id.TariffId
import net.pridaria.v3.R
import net.pridaria.v3.domain.models.benefit.ActiveTariffModel
import net.pridaria.v3.domain.models.benefit.AvailableTariffModel
import net.pridaria.v3.domain.models.benefit.TariffModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.extensions.hide
import net.pridaria.v3.extensions.show
import net.pridaria.v3.extensions.showSnackBar
import net.pridaria.v3.extensions.tintAlertOutlineStyle
import net.pridaria.v3.extensions.tintPrimary
import net.pridaria.v3.presentation.base.BaseActivity
import net.pridaria.v3.presentation.base.SnackbarTheme
import net.pridaria.v3.presentation.error.ErrorMessageFactory
import net.pridaria.v3.presentation.internal.di.components.activity.TariffDetailActivityComponent
import net.pridaria.v3.presentation.internal.di.modules.activity.TariffDetailActivityModule
import net.pridaria.v3.presentation.ui.benefits.tariff.detail.presenter.ITariffDetailPresenter
import net.pridaria.v3.presentation.ui.benefits.tariff.detail.view.adapter.TariffDetailAdapter
import net.pridaria.v3.presentation.ui.helper.DateHelper
import net.pridaria.v3.presentation.ui.helper.UserCurrencyHelper

class TariffDetailActivity : BaseActivity(), ITariffDetailView {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_tariffdetail_detail)

		// If the extra is absent, the id is built from the default of -1.
		val id = TariffId(intent.getLongExtra(ARG_CARD_MODEL_UID, -1))
		val refreshOnStart = intent.getBooleanExtra(ARG_REFRESH_ON_START, false)

		// The lambda reads presenter only when clicked, so it may be registered before injection
		// assigns that field.
		findViewById<View>(R.id.actionbar_close).setOnClickListener {
			presenter.close()
		}

		// This must run before the adapter is attached and before refresh is called below. Both
		// read lateinit fields set here, and reading them earlier throws
		// UninitializedPropertyAccessException.
		getInjector(id).inject(this)

		rootView = findViewById(R.id.root_view)
		constraintLayout = findViewById(R.id.constraint_layout)

		actionGroup = findViewById(R.id.action_group)
		actionButton = findViewById(R.id.action_button)
		actionDescription = findViewById(R.id.action_description)
		errorGroup = findViewById(R.id.error_group)
		errorDescription = findViewById(R.id.error_description)
		retryLabel = findViewById(R.id.retry_button)

		swipeToRefreshLayout = findViewById(R.id.swipe_refresh_layout)
		swipeToRefreshLayout.setOnRefreshListener {
			presenter.refresh()
		}

		findViewById<RecyclerView>(R.id.recyclerview).also {
			it.layoutManager = LinearLayoutManager(this)
			it.adapter = adapter
		}

		// With the flag false, this method requests no refresh.
		if (refreshOnStart) {
			presenter.refresh()
		}
	}

	/**
	 * The adapter renders the list first, then the footer is rebuilt from the same tariff and
	 * branding.
	 */
	override fun setData(tariff: TariffModel, branding: BrandingModel) {
		adapter.setData(tariff, branding)

		updateButton(tariff, branding)
	}

	/**
	 * A cancelled active tariff hides the footer. A non-cancelled active tariff gets an
	 * alert-styled cancel button, and its description depends on auto-renew and on the termination
	 * date. An available tariff gets a primary-styled buy button with the description hidden. Any
	 * other TariffModel subtype leaves the footer untouched.
	 */
	private fun updateButton(tariffModel: TariffModel, branding: BrandingModel) {
		if (tariffModel is ActiveTariffModel) {
			actionButton.text = getString(R.string.benefits_tariffDetail_cancelButton)
			actionDescription.text = ""

			if (tariffModel.isCancelled) {
				actionGroup.hide()
			} else {

				when {
					// Both dates are asserted with !!, so an auto-renewing tariff missing either
					// date throws NullPointerException here.
					tariffModel.isAutoRenew -> {
						actionGroup.show()
						val firstLine =
							Phrase.from(
								this,
								R.string.benefits_tariffDetail_active_footerDetailAutoRenew
							)
								.put(
									"valid_to",
									dateHelper.formatDateTime(this, tariffModel.earliestTerminationDate!!)
								)
								.put(
									"renew_date",
									dateHelper.formatDateTime(this, tariffModel.expirationNoticePeriod!!)
								)
								.format()

						actionDescription.text = firstLine
					}
					// This case is reached only when the tariff does not auto-renew. The text
					// shows endDate, which must then be non-null.
					tariffModel.earliestTerminationDate != null -> {
						val footerDescription = Phrase.from(
							this,
							R.string.benefits_tariffDetail_active_footerDetailSubscriptionEnd
						)
							.put(
								"date",
								dateHelper.formatDateTime(this, tariffModel.endDate!!)
							)
							.format()
						actionDescription.text = footerDescription
						actionGroup.show()
					}
					else -> actionGroup.hide()
				}

				// This runs for every non-cancelled active tariff, including the case above where
				// the group was just hidden.
				actionButton.tintAlertOutlineStyle(branding)

				actionButton.text = getString(R.string.benefits_tariffDetail_cancelButton)
				actionButton.isEnabled = true

				actionButton.setOnClickListener {
					showCancelTariffConfirmation(tariffModel, branding)
				}
			}
		} else if (tariffModel is AvailableTariffModel) {
			actionGroup.show()
			actionDescription.hide()

			actionButton.tintPrimary(branding)
			actionButton.isEnabled = true

			actionButton.text = getString(R.string.benefits_availableTariff_buyButton)
			actionButton.setOnClickListener {
				showBuyTariffConfirmation(tariffModel, branding)
			}
		}
	}

	/**
	 * This is paired with completed, which clears the same spinner that pull-to-refresh also
	 * drives.
	 */
	override fun showLoading() {
		swipeToRefreshLayout.isRefreshing = true
	}

	override fun completed() {
		swipeToRefreshLayout.isRefreshing = false
	}

	/**
	 * ErrorMessageFactory turns the throwable into user text, shown in a long error-themed
	 * snackbar on the root view.
	 */
	override fun showError(throwable: Throwable) {
		showSnackBar(rootView, ErrorMessageFactory.create(this, throwable), Snackbar.LENGTH_LONG, SnackbarTheme.ERROR_SCHEMA)
	}

	@Inject
	lateinit var presenter: ITariffDetailPresenter

	@Inject
	lateinit var currencyHelper: UserCurrencyHelper

	@Inject
	internal lateinit var adapter: TariffDetailAdapter

	@Inject
	lateinit var currencyFormatter: UserCurrencyHelper

	@Inject
	lateinit var tariffBottomsheetFactory: TariffBottomSheetFactory

	@Inject
	lateinit var dateHelper: DateHelper

	/**
	 * These views are bound in onCreate, and using them earlier throws.
	 */
	private lateinit var rootView: ViewGroup
	private lateinit var constraintLayout: ConstraintLayout
	private lateinit var actionGroup: Group
	private lateinit var actionButton: Button
	private lateinit var actionDescription: TextView
	private lateinit var errorGroup: Group
	private lateinit var errorDescription: TextView
	private lateinit var retryLabel: TextView
	private lateinit var swipeToRefreshLayout: SwipeRefreshLayout

	/**
	 * isAutoRenew only picks which sheet is shown. Both confirm callbacks call buySubscription
	 * with the tariff id.
	 */
	private fun showBuyTariffConfirmation(tariff: AvailableTariffModel, branding: BrandingModel) {
		if (tariff.isAutoRenew) {
			tariffBottomsheetFactory.showBuySubscriptionSheet(tariff, branding) {
				presenter.buySubscription(tariff.id)
			}
		} else {
			tariffBottomsheetFactory.showBuyTariffSheet(tariff, branding) {
				presenter.buySubscription(tariff.id)
			}
		}
	}

	/**
	 * Cancelling passes redeemId rather than the tariff id, and auto-renew again only chooses the
	 * sheet.
	 */
	private fun showCancelTariffConfirmation(tariff: ActiveTariffModel, branding: BrandingModel) {
		if (tariff.isAutoRenew) {
			tariffBottomsheetFactory.showCancelSubscriptionSheet(tariff, branding) {
				presenter.cancelSubscription(tariff.redeemId)
			}
		} else {
			tariffBottomsheetFactory.showCancelTariffSheet(tariff, branding) {
				presenter.cancelSubscription(tariff.redeemId)
			}
		}
	}

	/**
	 * The module receives this activity and the tariff id, so the objects injected into this
	 * screen are built for that one tariff.
	 */
	private fun getInjector(tariffUid: TariffId): TariffDetailActivityComponent {
		return applicationComponent
			.tariffDetailActivityComponentBuilder()
			.tariffDetailActivityModule(TariffDetailActivityModule(this, tariffUid))
			.build()
	}

	companion object {
		/**
		 * benefitId is stored under the card-model key, which onCreate reads back as a TariffId.
		 * refreshOnStart defaults to false.
		 */
		fun createStartIntent(context: Context, benefitId: Long, refreshOnStart: Boolean = false): Intent {
			val intent = Intent(context, TariffDetailActivity::class.java)
			intent.putExtra(ARG_REFRESH_ON_START, refreshOnStart)
			intent.putExtra(ARG_CARD_MODEL_UID, benefitId)
			return intent
		}

		/**
		 * The keys are private, so callers outside this class set these extras through
		 * createStartIntent.
		 */
		private const val ARG_CARD_MODEL_UID = "arg_card_model"
		private const val ARG_REFRESH_ON_START = "arg_refresh_on_start"
	}
}
