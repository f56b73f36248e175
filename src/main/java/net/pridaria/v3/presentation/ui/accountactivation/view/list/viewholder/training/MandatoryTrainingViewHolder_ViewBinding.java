/*
 * Binds the mandatory-training row into a `MandatoryTrainingViewHolder`. The constructor assigns
 * the group, layout, status image and icon fields and attaches debounced click listeners. The
 * status image and the training header go to `onHeaderClicked$presentation_bubiRelease`, and the
 * icon and subtitle go to `onTrainingLinkClicked$presentation_bubiRelease`. Four clickable views
 * are kept in this object, since the subtitle and header have no holder field, so `unbind` can
 * detach every listener; `unbind` runs once per instance and throws on a repeat.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.training;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pridaria.v3.R;

public final class MandatoryTrainingViewHolder_ViewBinding implements Unbinder {
  private MandatoryTrainingViewHolder target;

  private View activationStatusView;

  /**
   * Holds the view with id `accountstatus_mandatorytraining_resendbutton_image`; its taps go to
   * `onTrainingLinkClicked$presentation_bubiRelease`, not to any resend method.
   */
  private View resendIconView;

  private View subtitleView;

  private View trainingTitleHeaderView;

  public MandatoryTrainingViewHolder_ViewBinding(
      final MandatoryTrainingViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws `IllegalStateException` if its id is missing from `source` or has the
    // wrong type, so this layout must contain all six ids used here.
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
    // The icon and the subtitle both call onTrainingLinkClicked$presentation_bubiRelease, so tapping
    // either behaves the same.
    view = Utils.findRequiredView(source, R.id.accountstatus_mandatorytraining_resendbutton_image, "field 'icon' and method 'onTrainingLinkClicked$presentation_bubiRelease'");
    target.icon = Utils.castView(view, R.id.accountstatus_mandatorytraining_resendbutton_image, "field 'icon'", ImageView.class);
    resendIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrainingLinkClicked$presentation_bubiRelease();
      }
    });
    // The subtitle gets a listener but no holder field, so `subtitleView` is the only reference
    // kept for `unbind`.
    view = Utils.findRequiredView(source, R.id.accountstatus_mandatorytraining_subtitle, "method 'onTrainingLinkClicked$presentation_bubiRelease'");
    subtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrainingLinkClicked$presentation_bubiRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.training_title_header, "method 'onHeaderClicked$presentation_bubiRelease'");
    trainingTitleHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClicked$presentation_bubiRelease();
      }
    });
  }

  @Override
  public void unbind() {
    MandatoryTrainingViewHolder target = this.target;
    // The first `unbind` nulls `target`, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomPart = null;
    target.constraintLayout = null;
    target.activationStatusImageView = null;
    target.icon = null;

    // Listeners are removed so these views no longer reach the holder through the captured
    // `target`; `bottomPart` and `constraintLayout` had no listener and only needed their fields
    // cleared.
    activationStatusView.setOnClickListener(null);
    activationStatusView = null;
    resendIconView.setOnClickListener(null);
    resendIconView = null;
    subtitleView.setOnClickListener(null);
    subtitleView = null;
    trainingTitleHeaderView.setOnClickListener(null);
    trainingTitleHeaderView = null;
  }
}
