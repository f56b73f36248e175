/*
 * Binds the email-verification row's views from `source` into fields of an
 * `AccountActivationListEmailVerificationViewHolder` and routes taps to its methods, then releases
 * all of it in `unbind`. The constructor looks up each required id, assigns the typed fields and
 * attaches debounced click listeners. The status image and the email header both call
 * `onHeaderClicked$presentation_bubiRelease`, while the resend text and its icon both call
 * `onResendMailClicked$presentation_bubiRelease`. The four clickable views are kept in this object
 * so `unbind` can detach their listeners, and `unbind` may run only once per instance.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.emailverification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pridaria.v3.R;

public final class AccountActivationListEmailVerificationViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until `unbind`; a null value here marks the bindings as already cleared.
   */
  private AccountActivationListEmailVerificationViewHolder target;

  private View activationStatusView;

  private View resendButtonView;

  private View resendIconView;

  /**
   * The header is never stored on the holder, so this field is the only reference kept for
   * detaching its listener.
   */
  private View emailTitleHeaderView;

  public AccountActivationListEmailVerificationViewHolder_ViewBinding(final AccountActivationListEmailVerificationViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws `IllegalStateException` naming the field if the id is absent from
    // `source` or the view has the wrong type, so a layout lacking any of these ids fails here
    // rather than later inside the holder.
    target.bottomPart = Utils.findRequiredViewAsType(source, R.id.bottom_part, "field 'bottomPart'", Group.class);
    target.linkGroup = Utils.findRequiredViewAsType(source, R.id.bottom_link, "field 'linkGroup'", Group.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.activation_status, "field 'activationStatusImageView' and method 'onHeaderClicked$presentation_bubiRelease'");
    target.activationStatusImageView = Utils.castView(view, R.id.activation_status, "field 'activationStatusImageView'", ImageView.class);
    activationStatusView = view;
    // The debouncing listener drops a click that arrives before the re-enable it posts to the view
    // has run, so a rapid double tap reaches the header method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClicked$presentation_bubiRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.accountstatus_emailverification_resendbutton, "field 'resendTextView' and method 'onResendMailClicked$presentation_bubiRelease'");
    target.resendTextView = Utils.castView(view, R.id.accountstatus_emailverification_resendbutton, "field 'resendTextView'", TextView.class);
    resendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendMailClicked$presentation_bubiRelease();
      }
    });
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.accountstatus_emailverification_subtitle, "field 'subTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accountstatus_emailverification_resendbutton_image, "field 'icon' and method 'onResendMailClicked$presentation_bubiRelease'");
    target.icon = Utils.castView(view, R.id.accountstatus_emailverification_resendbutton_image, "field 'icon'", ImageView.class);
    resendIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendMailClicked$presentation_bubiRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_title_header, "method 'onHeaderClicked$presentation_bubiRelease'");
    emailTitleHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClicked$presentation_bubiRelease();
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivationListEmailVerificationViewHolder target = this.target;
    // A repeat call fails here because the first call nulls `target` before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomPart = null;
    target.linkGroup = null;
    target.constraintLayout = null;
    target.activationStatusImageView = null;
    target.resendTextView = null;
    target.subTitleTextView = null;
    target.icon = null;

    // Removing the listeners stops these views from keeping the holder reachable through the
    // anonymous listeners, which capture `target`.
    activationStatusView.setOnClickListener(null);
    activationStatusView = null;
    resendButtonView.setOnClickListener(null);
    resendButtonView = null;
    resendIconView.setOnClickListener(null);
    resendIconView = null;
    emailTitleHeaderView.setOnClickListener(null);
    emailTitleHeaderView = null;
  }
}
