/*
 * Account-activation screen. It builds its Dagger graph, receives the presenter, and shows the
 * presenter's rows in a RecyclerView. It also shows errors and opens links when the presenter
 * asks.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import net.pridaria.v3.R
import net.pridaria.v3.presentation.base.BaseActivity
import net.pridaria.v3.presentation.error.ErrorMessageFactory
import net.pridaria.v3.presentation.internal.di.modules.activity.AccountActivationActivityModule
import net.pridaria.v3.presentation.ui.accountactivation.presenter.AccountActivationPresenter
import net.pridaria.v3.presentation.ui.accountactivation.view.list.AccountActivationListAdapter

class AccountActivationActivity : BaseActivity() {

    @Inject
    internal lateinit var presenter: AccountActivationPresenter

    private lateinit var adapter: AccountActivationListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_activation)
        // Injection comes before the adapter is built, because the adapter is constructed with the
        // injected presenter; injecting also creates the presenter, which starts loading in its
        // init.
        applicationComponent.accountActivationActivityComponentBuilder()
            .accountActivationActivityModule(AccountActivationActivityModule(this)).build().inject(this)
        // The presenter also serves as every row's click listener through the adapter.
        adapter = AccountActivationListAdapter(presenter)
        findViewById<RecyclerView>(R.id.accountactivation_recyclerview).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
    }

    /**
     * Replaces the whole list; the row order is set by the presenter.
     */
    fun showItems(items: List<Any>) = adapter.setData(items)

    /**
     * ErrorMessageFactory turns the throwable into the text shown in a long toast.
     */
    fun showError(error: Throwable) = Toast.makeText(this, ErrorMessageFactory.create(this, error), Toast.LENGTH_LONG).show()

    /**
     * Hands the link to whichever app handles its scheme, such as a browser for an https address.
     */
    fun openLink(link: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
}
