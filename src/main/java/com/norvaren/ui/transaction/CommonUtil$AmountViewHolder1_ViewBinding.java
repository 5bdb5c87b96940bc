/*
 * Binds CommonUtil.AmountViewHolder1: the constructor finds the amount, date and card views in the
 * row view and stores them in the holder's fields, and unbind clears them. Each lookup is
 * required, so a row layout missing any of these ids fails at binding time.
 */
package com.norvaren.ui.transaction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kv.ledgeraccountbook.R;

public class CommonUtil$AmountViewHolder1_ViewBinding implements Unbinder {
  private CommonUtil.AmountViewHolder1 target;

  @UiThread
  public CommonUtil$AmountViewHolder1_ViewBinding(CommonUtil.AmountViewHolder1 target,
      View source) {
    this.target = target;

    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.tvDt = Utils.findRequiredViewAsType(source, R.id.tv_dt, "field 'tvDt'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_parent, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    CommonUtil.AmountViewHolder1 target = this.target;
    // The target is nulled on the first unbind, so a second call throws here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmt = null;
    target.tvDt = null;
    target.cardView = null;
  }
}
