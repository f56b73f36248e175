package net.pridaria.v3.presentation.ui.benefits

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.Single

import net.pridaria.v3.R
import net.pridaria.v3.domain.models.benefit.PartnerConnectionModel
import net.pridaria.v3.domain.models.benefit.TariffModel
import net.pridaria.v3.extensions.onMainThread
import net.pridaria.v3.presentation.ui.benefits.partner.detail.view.PartnerDetailsActivity
import net.pridaria.v3.presentation.ui.benefits.tariff.detail.view.TariffDetailActivity

/** What the benefit screens share: their loading contract and plain title + text rows. */
interface IBenefitView : LifecycleProvider<ActivityEvent> {
    fun showLoading()
    fun completed()
    fun showError(throwable: Throwable)
    fun finish()
}

fun <T> IBenefitView.load(request: Single<T>, onData: (T) -> Unit) {
    showLoading()
    request.onMainThread().compose(bindToLifecycle<T>()).subscribe({
        completed()
        onData(it)
    }, {
        completed()
        showError(it)
    })
}

class TextRow(val title: String, val text: String, val onClick: ((View) -> Unit)? = null)

fun tariffRow(tariff: TariffModel) = TextRow(tariff.name, tariff.description) {
    it.context.startActivity(TariffDetailActivity.createStartIntent(it.context, tariff.id.id, true))
}

fun partnerRow(partner: PartnerConnectionModel) = TextRow(partner.name, partner.description) {
    it.context.startActivity(PartnerDetailsActivity.createStartIntent(it.context, partner.id.id, true))
}

open class TextRowAdapter : RecyclerView.Adapter<TextRowAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.row_title)
        val text: TextView = view.findViewById(R.id.row_text)
    }

    var titleColor: Int? = null

    var rows: List<TextRow> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_text_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        holder.title.text = row.title
        holder.text.text = row.text
        titleColor?.let(holder.title::setTextColor)
        holder.itemView.setOnClickListener(row.onClick?.let { click -> View.OnClickListener { click(it) } })
    }
}
