/*
 * Looks up the title text, memo text and parent layout of a memo list row by id and stores them in
 * the row holder's fields. unbind clears those fields and drops the holder, so a second unbind
 * throws IllegalStateException.
 */
package com.norvaren.ui.memo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kv.ledgeraccountbook.R;

public class MemoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemoListAdapter.ViewHolder target;

  public MemoListAdapter$ViewHolder_ViewBinding(MemoListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the row layout lacks the view or it has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMemo = null;
    target.llParent = null;
  }
}
