/*
 * Maps the presenter's row models to view holders by position. Rows 0 to 2 are the fixed sections,
 * and every later row is an unlock option. Each holder receives the presenter as its click
 * listener, and the required-fields holder also shares this adapter's form storage. Attach and
 * detach events are forwarded so holders can react to them.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.pridaria.v3.presentation.mapper.UnlockOptionToIconResMapper
import net.pridaria.v3.presentation.ui.accountactivation.presenter.AccountActivationPresenter
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.emailverification.AccountActivationListEmailVerificationViewHolder
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.requiredfields.AccountActivationListRequiredFieldsViewHolder
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.requiredfields.RequiredFieldAdapter
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.training.MandatoryTrainingViewHolder
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.unlockoptions.viewholder.AccountStatusUnlockOptionViewHolder
import net.pridaria.v3.presentation.ui.base.view.AbstractViewHolder
import net.pridaria.v3.presentation.ui.form.FormDataStorage

/** E-mail verification, required fields and training sections, then one item per unlock option. */
class AccountActivationListAdapter(private val presenter: AccountActivationPresenter) : RecyclerView.Adapter<AbstractViewHolder<*>>() {

    /**
     * One store for the adapter's lifetime: typed field values survive redraws and reloads,
     * because RequiredFieldAdapter only fills keys that are still missing.
     */
    private val form = FormDataStorage()
    private var items: List<Any> = emptyList()

    fun setData(items: List<Any>) {
        this.items = items
        // A full refresh; each show() redraws every row.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The view type is the holder's layout resource id. With five items, positions 3 and 4 both
     * become unlock-option rows.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> AccountActivationListEmailVerificationViewHolder.LAYOUT
        1 -> AccountActivationListRequiredFieldsViewHolder.LAYOUT
        2 -> MandatoryTrainingViewHolder.LAYOUT
        else -> AccountStatusUnlockOptionViewHolder.LAYOUT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder<*> {
        // viewType is inflated directly as a layout id, so each LAYOUT constant must be a distinct
        // layout resource.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            AccountActivationListEmailVerificationViewHolder.LAYOUT -> AccountActivationListEmailVerificationViewHolder(view, presenter)
            AccountActivationListRequiredFieldsViewHolder.LAYOUT ->
                AccountActivationListRequiredFieldsViewHolder(view, presenter, RequiredFieldAdapter(form, presenter), LinearLayoutManager(parent.context))
            MandatoryTrainingViewHolder.LAYOUT -> MandatoryTrainingViewHolder(view, presenter)
            else -> AccountStatusUnlockOptionViewHolder(view, presenter, UnlockOptionToIconResMapper())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: AbstractViewHolder<*>, position: Int) = (holder as AbstractViewHolder<Any>).bind(items[position])

    /**
     * Forwarded so holders can react when they enter or leave the window.
     */
    override fun onViewAttachedToWindow(holder: AbstractViewHolder<*>) = holder.onAttached()

    override fun onViewDetachedFromWindow(holder: AbstractViewHolder<*>) = holder.onDetached()
}
