/*
 * Shows a done icon for a completed activation step and an open icon otherwise.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder

import android.widget.ImageView

import net.pridaria.v3.R

object AccountActivationViewUtil {

    fun setActivationStatusImage(imageView: ImageView, completed: Boolean) =
        imageView.setImageResource(if (completed) R.drawable.icon_status_done else R.drawable.icon_status_open)
}
