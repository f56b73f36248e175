/*
 * Shows domain entries in a RecyclerView, one row per entry with its name and link, and opens the
 * link in whatever activity handles ACTION_VIEW when the row is tapped. setData swaps in the whole
 * list and redraws every row. Rows are inflated from the shared title-and-text layout. They are
 * held by the nested Holder, which MessageHistoryAdapter also uses for its rows.
 */
package net.pridaria.v3.presentation.ui.mapinfo.domainselection.view.adapter

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.pridaria.v3.R
import net.pridaria.v3.presentation.ui.mapinfo.domainselection.view.MapInfoDomainSelectionModel

/** A click on a domain opens its pricing page. */
class MapInfoDomainSelectionAdapter : RecyclerView.Adapter<MapInfoDomainSelectionAdapter.Holder>() {

    private var items: List<MapInfoDomainSelectionModel> = emptyList()

    /**
     * The list is kept as passed, without copying, and notifyDataSetChanged rebinds every visible
     * row because no diff is computed.
     */
    fun setData(models: List<MapInfoDomainSelectionModel>) {
        items = models
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_title_text, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.name
        holder.text.text = item.link
        // The listener is set again on every bind, so a recycled row opens the link of the item it
        // now shows, not the one it was first bound to.
        holder.itemView.setOnClickListener {
            it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.link)))
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.item_title)
        val text: TextView = view.findViewById(R.id.item_text)
    }
}
