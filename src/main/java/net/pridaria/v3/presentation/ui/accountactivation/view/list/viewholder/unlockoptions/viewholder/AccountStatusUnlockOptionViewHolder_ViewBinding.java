/*
 * Wires an unlock-option row's holder to its views: the constructor looks up the type name text
 * and the two icons under source and stores them in the holder's fields, and unbind() later drops
 * those references.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.unlockoptions.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pridaria.v3.R;

/**
 * Binds the three views of an unlock option (the holder sets its own click listener). unbind() may run once.
 */
public final class AccountStatusUnlockOptionViewHolder_ViewBinding implements Unbinder {
  private AccountStatusUnlockOptionViewHolder target;

  public AccountStatusUnlockOptionViewHolder_ViewBinding(AccountStatusUnlockOptionViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another
    // class, and the quoted field name appears in that error.
    target.typeName = Utils.findRequiredViewAsType(source, R.id.accountstatus_listitem_typename, "field 'typeName'", TextView.class);
    target.statusImageView = Utils.findRequiredViewAsType(source, R.id.accountstatus_listitem_iconFront, "field 'statusImageView'", ImageView.class);
    target.iconRight = Utils.findRequiredViewAsType(source, R.id.accountstatus_listitem_iconArrow, "field 'iconRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountStatusUnlockOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeName = null;
    target.statusImageView = null;
    target.iconRight = null;
  }
}
