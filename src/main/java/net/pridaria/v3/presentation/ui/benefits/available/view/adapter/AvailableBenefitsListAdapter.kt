/*
 * Lists available tariffs and partners as text rows and filters them by title; all holds the
 * unfiltered rows and rows holds the ones shown.
 */
package net.pridaria.v3.presentation.ui.benefits.available.view.adapter

import android.widget.Filter
import android.widget.Filterable

import javax.inject.Inject

import net.pridaria.v3.domain.models.benefit.AvailableBenefitsModel
import net.pridaria.v3.presentation.ui.benefits.TextRow
import net.pridaria.v3.presentation.ui.benefits.TextRowAdapter
import net.pridaria.v3.presentation.ui.benefits.partnerRow
import net.pridaria.v3.presentation.ui.benefits.tariffRow

class AvailableBenefitsListAdapter @Inject constructor() : TextRowAdapter(), Filterable {

    private var all: List<TextRow> = emptyList()

    fun setData(model: AvailableBenefitsModel) {
        all = model.tariffs.map(::tariffRow) + model.partners.map(::partnerRow)
        // New data shows everything again, dropping any active filter result.
        rows = all
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(query: CharSequence?) = Filter.FilterResults().apply {
            // This is a case-insensitive substring match on titles; a null query becomes the empty
            // string, which every title contains, so all rows come back.
            values = all.filter { it.title.contains(query ?: "", true) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(query: CharSequence?, results: Filter.FilterResults) {
            rows = results.values as List<TextRow>
        }
    }
}
