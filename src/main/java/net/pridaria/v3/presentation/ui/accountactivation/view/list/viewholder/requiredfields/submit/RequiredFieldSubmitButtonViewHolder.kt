/*
 * Renders the submit button at the end of the required-fields list and keeps its enabled state in
 * step with the shared FormDataStorage, enabled only while allValid() is true. The listener is
 * registered when the holder is attached and removed when it is detached. bind also calls it once,
 * so the button shows the right state before any change arrives. A click hands that same storage
 * to the OnSubmitClickedListener.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.requiredfields.submit

import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import net.pridaria.v3.R
import net.pridaria.v3.extensions.tintLink
import net.pridaria.v3.presentation.ui.base.view.AbstractViewHolder
import net.pridaria.v3.presentation.ui.form.FormDataStorage

class RequiredFieldSubmitButtonViewHolder(
        view: View,
        private val clickListener: OnSubmitClickedListener,
        private val formDataStorage: FormDataStorage) : AbstractViewHolder<RequiredFieldSubmitButtonViewModel>(view) {

    interface OnSubmitClickedListener {

        fun onSubmitClicked(form: FormDataStorage)
    }

    @BindView(R.id.accountstatus_profilefields_submitButton_text) lateinit var submitTextView: TextView

    /**
     * Held in a field so that one function instance is passed to both addListener and
     * removeListener.
     */
    private val listener: (formValidityChanged: FormDataStorage) -> Unit =
            { formDataStorage ->
                submitTextView.isEnabled = formDataStorage.allValid()
            }

    override fun bind(elementToBind: RequiredFieldSubmitButtonViewModel) {
        super.bind(elementToBind)
        submitTextView.tintLink(elementToBind.brandingModel)
        listener(formDataStorage)
    }

    override fun onAttached() {
        super.onAttached()
        formDataStorage.addListener(listener)
    }

    override fun onDetached() {
        formDataStorage.removeListener(listener)
        super.onDetached()
    }

    @OnClick(R.id.accountstatus_profilefields_submitButton_text)
    internal fun onSubmitClicked() {
        clickListener.onSubmitClicked(formDataStorage)
    }

    companion object {
        @JvmField
        val LAYOUT = R.layout.list_item_accountstatus_profilefield_submitbutton
    }
}
