/*
 * Inner list of the required-fields section: one EditText row per personal detail, followed by one
 * submit row. Every row reads and writes the shared FormDataStorage, keyed by field name. setData
 * seeds the store, the rows show and edit those values, and the submit row hands the store to the
 * listener.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.requiredfields

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import net.pridaria.v3.R
import net.pridaria.v3.domain.models.accountcompletion.AccountCompletionStatusModel.PersonalDetailModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.requiredfields.submit.RequiredFieldSubmitButtonViewHolder
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.requiredfields.submit.RequiredFieldSubmitButtonViewModel
import net.pridaria.v3.presentation.ui.base.view.AbstractViewHolder
import net.pridaria.v3.presentation.ui.base.view.BaseTextWatcher
import net.pridaria.v3.presentation.ui.form.FormDataStorage

class RequiredFieldAdapter(private val form: FormDataStorage, private val listener: RequiredFieldSubmitButtonViewHolder.OnSubmitClickedListener) :
    RecyclerView.Adapter<AbstractViewHolder<*>>() {

    /**
     * Replaced on each setData; an empty list leaves only the submit row.
     */
    private var fields: List<PersonalDetailModel> = emptyList()
    /**
     * Read when the submit row is bound, so setData must run before the list is laid out, because
     * the submit row exists even when there are no fields.
     */
    private lateinit var branding: BrandingModel

    fun setData(fields: List<PersonalDetailModel>, branding: BrandingModel) {
        // Only missing keys are seeded, so a user's edits win over server values. For example, if
        // the form holds "city" = "Ulm" and the server sends "Bonn", "Ulm" stays; a null server
        // value is stored as "".
        fields.filter { form[it.name] == null }.forEach { form[it.name] = it.value.orEmpty() }
        this.fields = fields
        this.branding = branding
        notifyDataSetChanged()
    }

    /**
     * The extra row is the submit button, so two fields give three rows.
     */
    override fun getItemCount() = fields.size + 1

    /**
     * Positions below fields.size are fields, and the last position is the submit row.
     */
    override fun getItemViewType(position: Int) = if (position < fields.size) R.layout.list_item_accountstatus_profilefield else RequiredFieldSubmitButtonViewHolder.LAYOUT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder<*> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Field rows need only the view; the submit row also receives the listener and the form,
        // which it passes on when clicked.
        return if (viewType == RequiredFieldSubmitButtonViewHolder.LAYOUT) RequiredFieldSubmitButtonViewHolder(view, listener, form) else FieldViewHolder(view)
    }

    /**
     * Field rows get their model by position; the submit row only needs branding, wrapped in its
     * own model.
     */
    override fun onBindViewHolder(holder: AbstractViewHolder<*>, position: Int) = when (holder) {
        is FieldViewHolder -> holder.bind(fields[position])
        else -> (holder as RequiredFieldSubmitButtonViewHolder).bind(RequiredFieldSubmitButtonViewModel(branding))
    }

    override fun onViewAttachedToWindow(holder: AbstractViewHolder<*>) = holder.onAttached()

    override fun onViewDetachedFromWindow(holder: AbstractViewHolder<*>) = holder.onDetached()

    /**
     * Inner so its watcher can write into the adapter's form.
     */
    inner class FieldViewHolder(view: View) : AbstractViewHolder<PersonalDetailModel>(view) {
        // The row layout's root must be an EditText, or this cast fails. The watcher is added once
        // per holder and follows whichever field is bound.
        private val input = (view as EditText).also {
            it.addTextChangedListener(object : BaseTextWatcher() {
                // boundValue is set by super.bind, so the text goes under the key of the field
                // that is bound at that moment.
                override fun afterTextChanged(s: Editable?) = form.set(boundValue!!.name, s.toString())
            })
        }

        override fun bind(elementToBind: PersonalDetailModel) {
            // This must run before setText: setText fires afterTextChanged, which writes back
            // under boundValue's name, so the new field's key has to be in place already.
            super.bind(elementToBind)
            input.hint = elementToBind.label
            // The stored value is shown instead of the model's value, so text typed earlier
            // reappears when the row is recycled or refreshed.
            input.setText(form[elementToBind.name])
        }
    }
}
