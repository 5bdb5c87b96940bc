/*
 * Binds CommonUtil.MetalViewHolder: the constructor finds the name, amount, fine, date, card and
 * silver fine views in the row view and stores them in the holder's public fields. unbind releases
 * each of them. Each lookup is required, so a row layout lacking any of these ids fails at binding
 * time rather than later on display.
 */
package com.norvaren.ui.transaction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kv.ledgeraccountbook.R;

public class CommonUtil$MetalViewHolder_ViewBinding implements Unbinder {
  private CommonUtil.MetalViewHolder target;

  @UiThread
  public CommonUtil$MetalViewHolder_ViewBinding(CommonUtil.MetalViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.tvFine = Utils.findRequiredViewAsType(source, R.id.tv_fine, "field 'tvFine'", TextView.class);
    target.tvDt = Utils.findRequiredViewAsType(source, R.id.tv_dt, "field 'tvDt'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_parent, "field 'cardView'", CardView.class);
    target.tv_fine_silver = Utils.findRequiredViewAsType(source, R.id.tv_fine_silver, "field 'tv_fine_silver'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonUtil.MetalViewHolder target = this.target;
    // unbind works once; a second call sees target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAmt = null;
    target.tvFine = null;
    target.tvDt = null;
    target.cardView = null;
    target.tv_fine_silver = null;
  }
}
