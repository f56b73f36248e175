/*
 * Binds the submit text of a `RequiredFieldSubmitButtonViewHolder` and sends each debounced tap on
 * it to `onSubmitClicked$presentation_bubiRelease`; `unbind` clears the field and the listener and
 * may be called only once.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.requiredfields.submit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pridaria.v3.R;

public final class RequiredFieldSubmitButtonViewHolder_ViewBinding implements Unbinder {
  private RequiredFieldSubmitButtonViewHolder target;

  private View submitButtonView;

  public RequiredFieldSubmitButtonViewHolder_ViewBinding(
      final RequiredFieldSubmitButtonViewHolder target, View source) {
    this.target = target;

    View view;
    // One view serves as both the `submitTextView` field and the click source; a missing id or a
    // non-`TextView` throws `IllegalStateException`.
    view = Utils.findRequiredView(source, R.id.accountstatus_profilefields_submitButton_text, "field 'submitTextView' and method 'onSubmitClicked$presentation_bubiRelease'");
    target.submitTextView = Utils.castView(view, R.id.accountstatus_profilefields_submitButton_text, "field 'submitTextView'", TextView.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked$presentation_bubiRelease();
      }
    });
  }

  @Override
  public void unbind() {
    RequiredFieldSubmitButtonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitTextView = null;

    // Detaching the listener removes the view's path to the holder, which the anonymous listener
    // captures.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
