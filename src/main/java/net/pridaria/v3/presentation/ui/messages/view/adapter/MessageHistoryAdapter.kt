/*
 * Lists messages with their title and text, using the domain-selection adapter's Holder and the
 * same row layout. setData replaces the data and redraws every row.
 */
package net.pridaria.v3.presentation.ui.messages.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.pridaria.v3.R
import net.pridaria.v3.domain.interactors.messages.MessagesWithBranding
import net.pridaria.v3.extensions.tintPrimary
import net.pridaria.v3.presentation.ui.mapinfo.domainselection.view.adapter.MapInfoDomainSelectionAdapter.Holder

/** Unread messages have their title in the branding colour. */
class MessageHistoryAdapter : RecyclerView.Adapter<Holder>() {

    /**
     * Null until the first setData. That is why getItemCount returns 0 before then, and why
     * onBindViewHolder can assert non-null: no row is bound before data arrives.
     */
    private var data: MessagesWithBranding? = null

    fun setData(newData: MessagesWithBranding) {
        data = newData
        notifyDataSetChanged()
    }

    override fun getItemCount() = data?.messages?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_title_text, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (messages, branding) = data!!
        val message = messages[position]
        holder.title.text = message.title
        holder.text.text = message.text
        // Both branches set a title colour, so a row recycled from an unread message does not keep
        // its tint once it shows a read one. Read titles copy the body text's current colour.
        if (message.isRead) holder.title.setTextColor(holder.text.currentTextColor) else holder.title.tintPrimary(branding)
    }
}
