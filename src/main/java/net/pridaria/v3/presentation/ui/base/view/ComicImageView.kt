/*
 * Image view that loads a domain-specific dialog drawable by resource name and sets its
 * accessibility description.
 */
package net.pridaria.v3.presentation.ui.base.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import net.pridaria.v3.R

/** The comic picture of a domain's dialogs: icon_comic_dialog_DOMAIN, else the default one. */
class ComicImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    fun loadDialogIconForDomain(contentDescription: String, domain: String) {
        this.contentDescription = contentDescription
        // getIdentifier returns 0 when no drawable has that name, so an unknown domain yields 0
        // and the default icon is used.
        val id = resources.getIdentifier("icon_comic_dialog_$domain", "drawable", context.packageName)
        setImageResource(if (id != 0) id else R.drawable.icon_comic_dialog_default)
    }
}
