/*
 * Binds the required-profile-fields row. The constructor fills the
 * `AccountActivationListRequiredFieldsViewHolder`'s group, layout, status image, fields
 * `RecyclerView` and progress bar from `source`. It wires both the status image and the
 * profile-fields header to `onHeaderClicked$presentation_bubiRelease` through debounced listeners.
 * The two clickable views are kept here so `unbind`, which is allowed once, can detach their
 * listeners after nulling the holder's fields.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.requiredfields;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pridaria.v3.R;

public final class AccountActivationListRequiredFieldsViewHolder_ViewBinding implements Unbinder {
  private AccountActivationListRequiredFieldsViewHolder target;

  private View activationStatusView;

  private View profileFieldsHeaderView;

  public AccountActivationListRequiredFieldsViewHolder_ViewBinding(
      final AccountActivationListRequiredFieldsViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws `IllegalStateException` if `bottom_part` is missing or is not a `Group`; the same
    // holds for every lookup below.
    target.bottomPart = Utils.findRequiredViewAsType(source, R.id.bottom_part, "field 'bottomPart'", Group.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.activation_status, "field 'activationStatusImageView' and method 'onHeaderClicked$presentation_bubiRelease'");
    target.activationStatusImageView = Utils.castView(view, R.id.activation_status, "field 'activationStatusImageView'", ImageView.class);
    activationStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClicked$presentation_bubiRelease();
      }
    });
    // The list and the progress bar are only looked up and assigned; no click handling is attached
    // to them.
    target.fieldsRecyclerView = Utils.findRequiredViewAsType(source, R.id.accountstatus_profilefields_formRecyclerView, "field 'fieldsRecyclerView'", RecyclerView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.accountstatus_profilefields_progressbar, "field 'loadingIndicator'", ProgressBar.class);
    // The header gets a listener but no holder field, so `profileFieldsHeaderView` is the only
    // reference kept for `unbind`.
    view = Utils.findRequiredView(source, R.id.accountstatus_profilefields_header, "method 'onHeaderClicked$presentation_bubiRelease'");
    profileFieldsHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClicked$presentation_bubiRelease();
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivationListRequiredFieldsViewHolder target = this.target;
    // A second `unbind` throws, since the first one nulls `target` before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomPart = null;
    target.constraintLayout = null;
    target.activationStatusImageView = null;
    target.fieldsRecyclerView = null;
    target.loadingIndicator = null;

    activationStatusView.setOnClickListener(null);
    activationStatusView = null;
    profileFieldsHeaderView.setOnClickListener(null);
    profileFieldsHeaderView = null;
  }
}
