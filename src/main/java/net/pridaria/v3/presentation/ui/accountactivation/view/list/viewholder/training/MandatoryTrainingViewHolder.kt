/*
 * Shows the mandatory-training entry of the account activation list. A status image reflects
 * whether the training model is valid, and the bottom group is visible only while the element is
 * expanded. Clicks on the resend image or text pass the bound model's training link to the
 * MandatoryTrainingClickListener. Clicks on the toggle or header name are reported without
 * arguments. The holder never changes the expanded state itself; only a later bind with a
 * different isExpanded changes what bottomPart shows.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.training

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import butterknife.BindView
import butterknife.OnClick

import net.pridaria.v3.R
import net.pridaria.v3.presentation.base.helper.ViewHelper
import net.pridaria.v3.presentation.models.accountstatus.AccountActivationListMandatoryTrainingViewModel
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.AccountActivationViewUtil
import net.pridaria.v3.presentation.ui.base.view.AbstractViewHolder

class MandatoryTrainingViewHolder(parent: View,
                                  private val clickListener: MandatoryTrainingClickListener): AbstractViewHolder<AccountActivationListMandatoryTrainingViewModel>(parent) {

    interface MandatoryTrainingClickListener {
        fun onOpenTrainingClicked(link: String)
        fun onMandatoryTrainingHeaderClicked()
    }

    @BindView(R.id.constraintLayout) lateinit var constraintLayout: ConstraintLayout
    @BindView(R.id.bottom_part) lateinit var bottomPart: Group
    @BindView(R.id.activation_status) lateinit var activationStatusImageView: ImageView
    @BindView(R.id.accountstatus_mandatorytraining_resendbutton_image) lateinit var icon: ImageView

    @OnClick(R.id.accountstatus_mandatorytraining_resendbutton_image, R.id.accountstatus_mandatorytraining_resendbutton_text)
    internal fun onTrainingLinkClicked() {
        // The link is read from boundValue at click time, so it belongs to the element bound most
        // recently. The !! requires that an element has been bound before the click arrives.
        clickListener.onOpenTrainingClicked(boundValue!!.model.linkToTraining)
    }

    @OnClick(R.id.toggle, R.id.accountstatus_mandatorytraining_header_name)
    internal fun onHeaderClicked() {
        clickListener.onMandatoryTrainingHeaderClicked()
    }

    override fun bind(elementToBind: AccountActivationListMandatoryTrainingViewModel) {
        super.bind(elementToBind)

        val model = elementToBind.model
        val expanded = elementToBind.isExpanded

        val isDone = model.isValid
        AccountActivationViewUtil.setActivationStatusImage(activationStatusImageView,isDone)

        // bottomPart is a ConstraintLayout Group, so showing or hiding it affects all of its
        // referenced views together.
        ViewHelper.showIf(expanded, bottomPart)
    }

    companion object {
        @JvmField
        val LAYOUT = R.layout.list_item_accountstatus_mandatory_training
    }
}
