/*
 * Shows a dialog that lists map info domain selection entries for a set of city ids handed to
 * newInstance. The ids travel through the fragment arguments bundle and are read back in
 * onViewCreated. From there they go, together with the dialog itself, into the module used to
 * build the injector. The injected presenter and adapter can only be used after that injection.
 * When setData is called, it either fills the adapter and tints the dismiss button, or closes the
 * dialog with a toast when there are no entries.
 */
package net.pridaria.v3.presentation.ui.mapinfo.domainselection.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import net.pridaria.v3.R
import net.pridaria.v3.extensions.tintPrimary
import net.pridaria.v3.presentation.internal.di.components.activity.MapInfoDomainSelectionFragmentComponent
import net.pridaria.v3.presentation.internal.di.modules.activity.MapInfoDomainSelectionFragmentModule
import net.pridaria.v3.presentation.ui.dialog.base.BaseDialogFragment
import net.pridaria.v3.presentation.ui.main.view.MainActivity
import net.pridaria.v3.presentation.ui.mapinfo.domainselection.presenter.IMapInfoDomainSelectionPresenter
import net.pridaria.v3.presentation.ui.mapinfo.domainselection.view.adapter.MapInfoDomainSelectionAdapter

import timber.log.Timber

class MapInfoDomainSelectionView : BaseDialogFragment(), IMapInfoDomainSelectionView {

    override val layout: Int
        get() = R.layout.dialog_mapinfodomainselection

    @Inject
    internal lateinit var presenter: IMapInfoDomainSelectionPresenter

    @Inject
    internal lateinit var adapter: MapInfoDomainSelectionAdapter

    private lateinit var recyclerView: RecyclerView
    private lateinit var dismissButton: TextView

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflates the dialog layout directly, and this view is the one returned; the result of
        // the super.onCreateView call below is not used.
        val view = inflater.inflate(R.layout.dialog_mapinfodomainselection, container)

        // If the dialog or its window is null, the !! throws NullPointerException. That exception
        // is caught and logged, so the inflated view is still returned, only with the title left
        // visible.
        try {
            val window = dialog!!.window
            window!!.requestFeature(Window.FEATURE_NO_TITLE)
        } catch (ex: NullPointerException) {
            Timber.e(ex, "cannot hide title")
        }

        super
                .onCreateView(inflater, container, savedInstanceState)

        return view
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle or key yields an empty list; for example, newInstance(listOf(3L, 7L))
        // stores [3, 7] here and reads it back as the list [3, 7].
        val cityIds = arguments?.getLongArray(EXTRA_SHOW_FOR_CITIES)?.toList() ?: emptyList()
        // With no cities the dialog is dismissed, but the setup below still runs in this call.
        if (cityIds.isEmpty()) {
            dismissDialog()
        }

        recyclerView = view.findViewById(R.id.recyclerview)
        dismissButton = view.findViewById(R.id.dismiss_btn)

        dismissButton.setOnClickListener { _ -> dismissDialog() }

        // Must run before the adapter is assigned below, since adapter is an injected lateinit and
        // reading it earlier throws UninitializedPropertyAccessException.
        getInjector(cityIds).inject(this)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    override fun setData(newData: MapInfoViewModel) {
        // No entries means nothing to choose, so the dialog closes and a long toast explains why;
        // the adapter and button are left unchanged.
        if (newData.mapInfoDomainSelectionModels.isEmpty()) {
            dismissDialog()
            Toast.makeText(context, R.string.mapInfo_dialog_error_noPricingInformationAvailable, Toast.LENGTH_LONG).show()
            return
        }

        adapter.setData(newData.mapInfoDomainSelectionModels)
        dismissButton.tintPrimary(newData.brandingModel)
    }

    /**
     * Builds the subcomponent from MainActivity's component; requireContext throws
     * IllegalStateException if the fragment is not attached.
     */
    private fun getInjector(cityIdsToShowFor : List<Long>): MapInfoDomainSelectionFragmentComponent {
        val mainActivity = MainActivity.get(requireContext())
        return mainActivity.component.mapInfoDomainSelectionFragmentComponentBuilder()
                .mapInfoDomainSelectionModule(MapInfoDomainSelectionFragmentModule(this, cityIdsToShowFor))
                .build()
    }

    private fun dismissDialog() {
        // Allows closing even after the host state was saved, where a plain dismiss would throw
        // IllegalStateException.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val EXTRA_SHOW_FOR_CITIES = "EXTRA_SHOW_FOR_CITIES"

        @JvmField
        var TAG: String = MapInfoDomainSelectionView::class.java.name

        fun newInstance(citiesToShowFor: List<Long>): MapInfoDomainSelectionView {
            val arguments = Bundle()
            arguments.putLongArray(EXTRA_SHOW_FOR_CITIES , citiesToShowFor.toLongArray())

            val fragment = MapInfoDomainSelectionView()
            fragment.arguments = arguments

            return fragment
        }
    }
}
