/*
 * A dialog page for typing a bike number by hand. Its confirm button checks the trimmed input and
 * passes it to the presenter as a BikeNumber. Branding tints that button.
 */
package net.pridaria.v3.presentation.ui.report.scan.view.bikenumber

import android.content.Context
import android.widget.Button
import android.widget.EditText

import javax.inject.Inject
import javax.inject.Named

import net.pridaria.model.id.BikeNumber
import net.pridaria.v3.R
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.extensions.tintPrimary
import net.pridaria.v3.presentation.ui.dialog.base.IDialogPage
import net.pridaria.v3.presentation.ui.report.scan.presenter.IScanBikeQRDialogPresenter

class EnterBikeNumberDialogPage @Inject constructor(@Named("DIALOG_FRAGMENT_CONTEXT") context: Context,
                                                    private val presenter: IScanBikeQRDialogPresenter) :
    IDialogPage(context), IEnterBikeNumberDialogPage {

    /**
     * Property initializers run after the IDialogPage constructor, so these views must already
     * exist under the page by then.
     */
    private val input: EditText = findViewById(R.id.bike_number_input)
    private val confirmButton: Button = findViewById(R.id.bike_number_confirm)

    init {
        confirmButton.setOnClickListener {
            val number = input.text.toString().trim()
            // Whitespace-only input counts as empty and puts an error on the field instead of
            // selecting. Otherwise " 1234 " selects bike 1234.
            if (number.isEmpty()) {
                input.error = context.getString(R.string.scan_bikeNumber_error_empty)
            } else {
                presenter.onBikeSelected(BikeNumber(number))
            }
        }
    }

    override fun getLayout() = R.layout.dialog_page_enter_bike_number

    override fun setBranding(branding: BrandingModel) = confirmButton.tintPrimary(branding)
}
