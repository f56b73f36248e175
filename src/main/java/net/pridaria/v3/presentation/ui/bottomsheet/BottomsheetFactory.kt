/*
 * Builds a branded confirmation bottom sheet with a title, a message and a confirm button.
 */
package net.pridaria.v3.presentation.ui.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog

import javax.inject.Inject

import net.pridaria.v3.R
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.extensions.tintPrimary

class BottomsheetFactory @Inject constructor() {

    /**
     * The layout is inflated without a parent, so its root's layout_ attributes are not applied;
     * the dialog is returned unshown for the caller to show.
     */
    fun createConfirmationBottomsheet(context: Context, branding: BrandingModel, title: CharSequence,
                                      message: CharSequence, onConfirm: () -> Unit) = BottomSheetDialog(context).also { dialog ->
        val view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_confirmation, null)
        view.findViewById<TextView>(R.id.bottomsheet_title).text = title
        view.findViewById<TextView>(R.id.bottomsheet_message).text = message
        view.findViewById<Button>(R.id.bottomsheet_confirm).apply { tintPrimary(branding) }.setOnClickListener {
            // The sheet is dismissed before onConfirm runs; closing it any other way never calls
            // onConfirm.
            dialog.dismiss()
            onConfirm()
        }
        dialog.setContentView(view)
    }
}
