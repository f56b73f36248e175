/*
 * Assigns the message history activity's view fields from views looked up by id under the source
 * view, and sets them back to null on unbind. Construction binds all five fields at once, and
 * unbind may be called only once per binding.
 */
package net.pridaria.v3.presentation.ui.messages.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pridaria.v3.R;

public final class MessageHistoryActivity_ViewBinding implements Unbinder {
  private MessageHistoryActivity target;

  public MessageHistoryActivity_ViewBinding(MessageHistoryActivity target, View source) {
    this.target = target;

    // The required lookups fail with an error naming the quoted field when the id is absent under
    // source, so a layout without any of these ids fails at bind time.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'rootView'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.closeButton = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_messagehistory, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_framelayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageHistoryActivity target = this.target;
    // A second unbind throws, because the first one cleared target; nulling the fields below keeps
    // the activity from holding its views afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.toolbar = null;
    target.closeButton = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
