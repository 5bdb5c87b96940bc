/*
 * Binds CommonUtil.AmountViewHolder: the constructor finds the name, amount, date and card views
 * in the row view and writes them into the holder's fields. unbind sets them back to null. Every
 * lookup is required, so a row layout missing one of these ids fails as soon as the holder is
 * bound.
 */
package com.norvaren.ui.transaction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kv.ledgeraccountbook.R;

public class CommonUtil$AmountViewHolder_ViewBinding implements Unbinder {
  private CommonUtil.AmountViewHolder target;

  @UiThread
  public CommonUtil$AmountViewHolder_ViewBinding(CommonUtil.AmountViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.tvDt = Utils.findRequiredViewAsType(source, R.id.tv_dt, "field 'tvDt'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_parent, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    CommonUtil.AmountViewHolder target = this.target;
    // Clearing is allowed once per binding; a repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAmt = null;
    target.tvDt = null;
    target.cardView = null;
  }
}
