/*
 * Binds one unlock option row in the account activation list. The row shows the option's title and
 * a leading icon that UnlockOptionToIconResMapper picks from the option name. A trailing icon
 * marks whether the option is pending. Pending options get a clock icon and no click handling.
 * Other options get an arrow and report the bound model to OnUnlockOptionClickedListener when
 * tapped. Both icons are tinted with the element's branding.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.unlockoptions.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import net.pridaria.v3.R
import net.pridaria.v3.domain.models.accountcompletion.AccountCompletionStatusModel
import net.pridaria.v3.extensions.tintPrimaryText
import net.pridaria.v3.presentation.mapper.UnlockOptionToIconResMapper
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.unlockoptions.viewmodel.AccountActivationUnlockOptionViewModel
import net.pridaria.v3.presentation.ui.base.view.AbstractViewHolder

class AccountStatusUnlockOptionViewHolder(parent: View,
                                          private val onUnlockOptionClickedListener: OnUnlockOptionClickedListener,
                                          private val unlockOptionToIconResMapper: UnlockOptionToIconResMapper
) : AbstractViewHolder<AccountActivationUnlockOptionViewModel>(parent) {

    interface OnUnlockOptionClickedListener {
        fun onUnlockOptionClicked(optionModel: AccountCompletionStatusModel.UnlockOptionModel)
    }

    @BindView(R.id.accountstatus_listitem_typename) internal lateinit var typeName: TextView
    @BindView(R.id.accountstatus_listitem_iconFront) lateinit var statusImageView: ImageView
    @BindView(R.id.accountstatus_listitem_iconArrow) lateinit var iconRight: ImageView

    override fun bind(elementToBind: AccountActivationUnlockOptionViewModel) {
        super.bind(elementToBind)

        val title = elementToBind.model.title

        typeName.text = title

        // Each branch sets both the click handler and the trailing icon, so a reused row that was
        // bound before keeps no arrow, clock or handler from its previous option.
        if(elementToBind.model.isPending){
            itemView.setOnClickListener(null)
            iconRight.setImageResource(R.drawable.icon_clock)
        } else{
            itemView.setOnClickListener { onUnlockOptionClickedListener.onUnlockOptionClicked(boundValue!!.model) }
            iconRight.setImageResource(R.drawable.icon_arrow_right)
        }

        // Set after the listener because setOnClickListener with a non-null listener makes the
        // view clickable, and passing null does not undo that. For a pending row this line is what
        // leaves it unclickable.
        itemView.isClickable = !elementToBind.model.isPending
        iconRight.tintPrimaryText(elementToBind.brandingModel)

        statusImageView.setImageResource(unlockOptionToIconResMapper.getIconResFromOption(elementToBind.model.optionName))
        statusImageView.tintPrimaryText(elementToBind.brandingModel)
    }

    companion object {
        var LAYOUT = R.layout.list_item_accountstatus_unlockoptions_unlockoption
    }
}
