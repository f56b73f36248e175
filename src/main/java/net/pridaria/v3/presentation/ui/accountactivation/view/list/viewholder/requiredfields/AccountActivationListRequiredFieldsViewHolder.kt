/*
 * Shows the required-profile-fields step of the account-activation list, with a nested
 * RecyclerView of fields fed by the injected RequiredFieldAdapter. Each bind pushes the personal
 * details and branding into that adapter. It then derives the loading, completion and expansion
 * visuals from the model. Header taps go to the OnUpdateProfileFieldsClicked listener.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.requiredfields

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import net.pridaria.v3.R
import net.pridaria.v3.extensions.setVisible
import net.pridaria.v3.presentation.base.helper.ViewHelper
import net.pridaria.v3.presentation.models.accountstatus.AccountActivationListRequiredFieldsViewModel
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.AccountActivationViewUtil
import net.pridaria.v3.presentation.ui.base.view.AbstractViewHolder

class AccountActivationListRequiredFieldsViewHolder(parent: View,
                                                    private val clickListener: OnUpdateProfileFieldsClicked,
                                                    private val adapter: RequiredFieldAdapter,
                                                    private val linearLayoutManager: LinearLayoutManager) :
  AbstractViewHolder<AccountActivationListRequiredFieldsViewModel>(parent) {

  companion object {
    @LayoutRes
    const val LAYOUT = R.layout.list_item_accountstatus_profilefields
  }

  //region views
  @BindView(R.id.constraintLayout)
  internal lateinit var constraintLayout: ConstraintLayout

  @BindView(R.id.accountstatus_profilefields_progressbar)
  internal lateinit var loadingIndicator: ProgressBar

  @BindView(R.id.accountstatus_profilefields_formRecyclerView)
  internal lateinit var fieldsRecyclerView: RecyclerView

  @BindView(R.id.bottom_part)
  internal lateinit var bottomPart: Group

  @BindView(R.id.activation_status)
  internal lateinit var activationStatusImageView: ImageView
//endregion

  init {
    // Runs once per holder, and fieldsRecyclerView must already be bound here or the lateinit read
    // throws. The adapter is attached only once, so later binds just replace its data.
    fieldsRecyclerView.layoutManager = LinearLayoutManager(context)
    fieldsRecyclerView.adapter = adapter
  }

  override fun bind(elementToBind: AccountActivationListRequiredFieldsViewModel) {
    super.bind(elementToBind)
    // Data is handed over on every bind, even while the list is hidden, so the adapter is already
    // current when the section expands.
    adapter.setData(elementToBind.personalDetails, elementToBind.brandingModel)

    val expanded = elementToBind.isExpanded
    val completed = elementToBind.isCompleted

    // The spinner shows only when the item is both loading and expanded. The list is dimmed to
    // half opacity while loading, whether or not it is expanded.
    loadingIndicator.setVisible(elementToBind.isLoading && elementToBind.isExpanded)
    fieldsRecyclerView.alpha = when (elementToBind.isLoading) {
      true -> 0.5f
      else -> 1f
    }

    AccountActivationViewUtil.setActivationStatusImage(activationStatusImageView, completed)
    ViewHelper.showIf(expanded, bottomPart)
    // A completed section hides its field list even when expanded; for example, an expanded,
    // completed item shows the bottom group but no fields.
    ViewHelper.showIf(expanded && !elementToBind.isCompleted, fieldsRecyclerView)
  }

  @OnClick(R.id.accountactivation_list_item_header, R.id.accountstatus_profilefields_header)
  internal fun onHeaderClicked() {
    clickListener.onProfileFieldsSectionHeaderClicked()
  }

  interface OnUpdateProfileFieldsClicked {
    fun onProfileFieldsSectionHeaderClicked()
  }
}
