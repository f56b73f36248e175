/*
 * Shared pieces of the benefit screens. load shows the view's loading state, runs a request
 * through onMainThread with the view's lifecycle binding, and hands the result or the error back
 * to the view. BenefitDetailPresenter chains a server action with a reload of the active and
 * available lists plus branding, picks one benefit from them and shows it. TextRowAdapter shows
 * two-line rows built by tariffRow and partnerRow, and tapping a row opens the matching detail
 * screen.
 */
package net.pridaria.v3.presentation.ui.benefits

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function3

import net.pridaria.v3.data.net.BenefitsApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.domain.models.benefit.ActiveBenefitsModel
import net.pridaria.v3.domain.models.benefit.AvailableBenefitsModel
import net.pridaria.v3.domain.models.benefit.PartnerConnectionModel
import net.pridaria.v3.domain.models.benefit.TariffModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.extensions.onMainThread
import net.pridaria.v3.presentation.ui.benefits.partner.detail.view.PartnerDetailsActivity
import net.pridaria.v3.presentation.ui.benefits.tariff.detail.view.TariffDetailActivity

interface IBenefitView : LifecycleProvider<ActivityEvent> {
    fun showLoading()
    fun completed()
    fun showError(throwable: Throwable)
    fun finish()
}

fun <T> IBenefitView.load(request: Single<T>, onData: (T) -> Unit) {
    showLoading()
    // doOnEvent fires on success and on error before the subscriber, so completed() always
    // precedes onData or showError.
    request.onMainThread(bindToLifecycle()).doOnEvent { _, _ -> completed() }.subscribe(onData, this::showError)
}

/** Runs an action on the server, then shows the benefit picked from the server's lists. */
abstract class BenefitDetailPresenter<T>(
    private val view: IBenefitView, private val api: BenefitsApi, private val pridariaApi: PridariaApi,
    private val pick: (ActiveBenefitsModel, AvailableBenefitsModel) -> T, private val show: (T, BrandingModel) -> Unit
) {
    /**
     * An empty action makes refresh a pure reload.
     */
    open fun refresh() = run(Completable.complete())

    open fun close() = view.finish()

    /**
     * andThen subscribes to the three fetches only after the action completes; a failing action, a
     * failing fetch or a pick that throws all reach showError.
     */
    protected fun run(action: Completable) = view.load(action.andThen(Single.zip(
        api.getActiveBenefits(), api.getAvailableBenefits(), pridariaApi.getBranding(),
        Function3 { active: ActiveBenefitsModel, available: AvailableBenefitsModel, branding: BrandingModel ->
            pick(active, available) to branding
        }))) { show(it.first, it.second) }
}

class TextRow(val title: String, val text: String, val onClick: View.OnClickListener? = null)

/**
 * Opens the tariff detail screen with the tariff's raw id.
 */
fun tariffRow(tariff: TariffModel) = TextRow(tariff.name, tariff.description) {
    it.context.startActivity(TariffDetailActivity.createStartIntent(it.context, tariff.id.id, true))
}

fun partnerRow(partner: PartnerConnectionModel) = TextRow(partner.name, partner.description) {
    it.context.startActivity(PartnerDetailsActivity.createStartIntent(it.context, partner.id.id, true))
}

open class TextRowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var rows: List<TextRow> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws the whole list.
            notifyDataSetChanged()
        }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.itemView) {
            findViewById<TextView>(android.R.id.text1).text = rows[position].title
            findViewById<TextView>(android.R.id.text2).text = rows[position].text
            // Passing null clears a listener left on a recycled row.
            setOnClickListener(rows[position].onClick)
        }
    }
}
