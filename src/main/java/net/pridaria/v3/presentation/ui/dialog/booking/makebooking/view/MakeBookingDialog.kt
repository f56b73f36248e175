/*
 * Lets a user choose how many bikes of each type to book at one place, then confirm the booking
 * with its costs. The factory arguments feed an injected component in onCreate, which supplies the
 * presenter, adapter and item animator. Most screen changes go through updateState, which stores
 * the immutable BikeTypeSelectionState and renders it as loading, error, selection or
 * confirmation. The presenter moves the dialog between states through setPlaceDetails,
 * showConfirmation, showSelection and navigateBack, and button clicks return to the presenter.
 * Views must be bound in onCreateView before onViewCreated renders the first state.
 */
package net.pridaria.v3.presentation.ui.dialog.booking.makebooking.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.annotation.MainThread
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import net.pridaria.v3.R
import net.pridaria.v3.domain.interactors.booking.PlaceBookingInformationWithBranding
import net.pridaria.v3.domain.models.booking.BookingCostModel
import net.pridaria.v3.presentation.internal.di.components.fragment.BookingFragmentComponent
import net.pridaria.v3.presentation.internal.di.modules.fragment.BookingFragmentModule
import net.pridaria.v3.presentation.ui.dialog.base.loadconfirmation.BaseLoadConfirmDialog
import net.pridaria.v3.presentation.ui.dialog.booking.makebooking.presenter.IBookingDialogPresenter
import net.pridaria.v3.presentation.ui.dialog.booking.makebooking.view.adapter.BikeTypeSelectionAdapter
import net.pridaria.v3.presentation.ui.dialog.booking.makebooking.view.adapter.BikeTypeSelectionState
import net.pridaria.v3.presentation.ui.dialog.booking.makebooking.view.adapter.BikeTypeSelectionState.BikeTypeSelectionData.SelectedCount
import net.pridaria.v3.presentation.ui.dialog.booking.makebooking.view.adapter.BikeTypeSelectionState.ViewState
import net.pridaria.v3.presentation.ui.main.view.MainActivity

import timber.log.Timber

class MakeBookingDialog : BaseLoadConfirmDialog(), IBookingDialog {

  companion object {
    const val TAG = "MakeReservationDialog"
    const val ARG_PLACE_UID = "ARG_PLACE_UID"
    const val ARG_FOR_FLEXPLACE = "ARG_FOR_FLEXPLACE"

    /**
     * Sets no flex flag, so onCreate reads false for it by default.
     */
    fun newInstanceForPlace(placeUid: Long) = MakeBookingDialog().apply {
      arguments = Bundle().apply {
        putLong(ARG_PLACE_UID, placeUid)
      }
    }

    /**
     * Same as newInstanceForPlace but marks the booking as being for a flex place.
     */
    fun newInstanceForFlexStation(placeUid: Long) = MakeBookingDialog().apply {
      arguments = Bundle().apply {
        putLong(ARG_PLACE_UID, placeUid)
        putBoolean(ARG_FOR_FLEXPLACE, true)
      }
    }
  }

  // ************ MEMBER *********************
  @Inject
  internal lateinit var presenter: IBookingDialogPresenter
  @Inject
  internal lateinit var adapter: BikeTypeSelectionAdapter
  @Inject
  internal lateinit var itemAnimator: DefaultItemAnimator
  private lateinit var wrappingReservationView: View
  private lateinit var titleTextView: TextView
  private lateinit var recyclerView: RecyclerView
  private lateinit var confirmButton: TextView
  /**
   * Starts in LOADING, so the first render shows the loading view until the presenter delivers
   * place details.
   */
  private var bikeTypeSelectionState =
          BikeTypeSelectionState(
                  ViewState.LOADING
          )

  // *************** LIFECYCLE ****************
  override val layout: Int
    @LayoutRes
    get() = R.layout.dialog_view_make_booking

  /**
   * Returns the view bound in onCreateView, so it is only valid once onCreateView has run.
   */
  override fun getWrappingDialogLayout(): View = wrappingReservationView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // requireArguments throws if the dialog was built without one of the factory methods.
    // Injection happens here, before any view exists, so the presenter, adapter and animator are
    // ready by onViewCreated.
    requireArguments().run {
      createInjector(getLong(ARG_PLACE_UID), getBoolean(ARG_FOR_FLEXPLACE, false)).inject(this@MakeBookingDialog)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // The base class inflates the layout and this subclass only looks up children, so a null view
    // is treated as a programming error.
    val layout = super.onCreateView(inflater, container, savedInstanceState)
            ?: throw IllegalStateException("a view must have been created by the parent")
    wrappingReservationView = layout.findViewById(R.id.reservation_view)
    titleTextView = layout.findViewById(R.id.dialog_reservation_title)
    recyclerView = layout.findViewById(R.id.dialog_reservation_recyclerview)
    confirmButton = layout.findViewById(R.id.dialog_reservation_confirm_btn)
    // loadingView belongs to the base class and is set here so that loading, error and completion
    // calls can reach it.
    loadingView = layout.findViewById(R.id.dialog_loadingview)

    layout.findViewById<View>(R.id.dialog_reservation_confirm_btn).setOnClickListener { onConfirmationClicked() }
    layout.findViewById<View>(R.id.dialog_reservation_cancel_btn).setOnClickListener { onBackClicked() }

    return layout
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    recyclerView.run {
      adapter = this@MakeBookingDialog.adapter
      itemAnimator = this@MakeBookingDialog.itemAnimator
      layoutManager = LinearLayoutManager(this@MakeBookingDialog.context)
    }

    // Renders the stored state rather than always LOADING, so a recreated view shows where the
    // user left off.
    updateState(bikeTypeSelectionState)
  }

  override fun setPlaceDetails(placeBookingInformationWithBranding: PlaceBookingInformationWithBranding) {
    val brandingModel = placeBookingInformationWithBranding.brandingModel
    // Destructures the first two components of the booking information into the place and its
    // price model.
    val (place, priceModel) = placeBookingInformationWithBranding.placeBookingInformation
    updateState(
            bikeTypeSelectionState.copy(
                    state = ViewState.SELECT,
                    brandingModel = brandingModel,
                    selectable = BikeTypeSelectionState.BikeTypeSelectionData(
                            place.uid,
                            place.name,
                            place.available,
                            place.bikeTypesAvailable.map { SelectedCount(it.bikeTypeId, it.bikeTypeGroupId, it.name, it.bikesAvailable, 0, place.domainCode) },
                            priceModel.takeUnless { it?.isFree == true }
                    ),
                    costs = priceModel.takeUnless { it?.isFree == true }
            )
    )
  }

  /**
   * Count changes pass animateChanges as false, so rebinding the list does not play change
   * animations on each tap.
   */
  private fun updateState(bikeTypeSelectionState: BikeTypeSelectionState, animateChanges: Boolean = true) {
    this.bikeTypeSelectionState = bikeTypeSelectionState

    val state = bikeTypeSelectionState.state
    when (state) {
      ViewState.LOADING -> {
        // An error in LOADING replaces the spinner. The non-null assertion relies on hasError
        // implying that error is set.
        if (bikeTypeSelectionState.hasError()) {
          showError(bikeTypeSelectionState.error!!)
        } else {
          showLoading()
        }
      }
      ViewState.SELECT, ViewState.CONFIRM -> {
        hideLoading()
        itemAnimator.supportsChangeAnimations = animateChanges
        adapter.setData(bikeTypeSelectionState)
        // In CONFIRM the button is always enabled. In SELECT it is enabled only once some bike is
        // selected.
        confirmButton.isEnabled = state == ViewState.CONFIRM || bikeTypeSelectionState.hasBikeSelection
      }
      else -> {
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Lets the presenter start or refresh its work each time the dialog resumes.
    presenter.onResume()
  }

  override fun onBikeTypeCountIncreased(bikeType: Long) {
    // Asks the state for a copy with this bike type's count changed by +1.
    updateState(bikeTypeSelectionState.copyWithBikeTypeCount(bikeType, 1), false)
  }

  override fun onBikeTypeCountDecreased(bikeType: Long) {
    updateState(bikeTypeSelectionState.copyWithBikeTypeCount(bikeType, -1), false)
  }

  override fun showSelection() {
    // Costs are reset to null on the way back to selection, including any that setPlaceDetails had
    // set.
    updateState(bikeTypeSelectionState.copy(state = ViewState.SELECT, costs = null))
  }

  override fun showConfirmation(costs: BookingCostModel) {
    updateState(bikeTypeSelectionState.copy(state = ViewState.CONFIRM, costs = costs), false)
  }

  /**
   * Back from SELECT closes the dialog and back from CONFIRM returns to selection. Any other state
   * is only logged, with a stack trace.
   */
  override fun navigateBack() {
    when (bikeTypeSelectionState.state) {
      ViewState.SELECT -> dismiss()
      ViewState.CONFIRM -> showSelection()
      else -> Timber.d(Exception(), "clicked in ${bikeTypeSelectionState.state} state")
    }
  }

  override fun completed() {
    // The safe call does nothing if no loading view was bound.
    loadingView?.completed()
  }

  // *************** INTERNAL ***************
  @MainThread
  internal fun onConfirmationClicked() {
    // Maps each bike type id to its selected count. For example, types 5 and 7 with counts 2 and 0
    // give {5=2, 7=0}, so zero counts are included. With no data yet the map is empty.
    val selected = bikeTypeSelectionState
            .selectable?.bikeTypesAvailable
            ?.associate { Pair(it.bikeTypeId, it.selectBikes) }
            ?: emptyMap()
    // The same button submits the selection in SELECT and the final confirmation in CONFIRM.
    when (bikeTypeSelectionState.state) {
      ViewState.SELECT -> presenter.onSelectionSubmitted(selected)
      ViewState.CONFIRM -> presenter.onSelectionConfirmationSubmitted(selected)
      else -> Timber.d(Exception(), "clicked in ${bikeTypeSelectionState.state} state")
    }
  }

  internal fun onBackClicked() {
    // Back handling is left to the presenter, which may call navigateBack.
    presenter.onBackButtonSelected()
  }

  /**
   * Builds a booking subcomponent from the activity's component, passing this dialog, the place
   * uid and the flex flag into its module.
   */
  fun createInjector(placeUidToBookBikeAt: Long, forFlexPlace: Boolean): BookingFragmentComponent =
          MainActivity.get(requireContext()).component.bookingFragmentComponentBuilder()
                  .reservationFragmentModule(BookingFragmentModule(this, placeUidToBookBikeAt, forFlexPlace)).build()
}
