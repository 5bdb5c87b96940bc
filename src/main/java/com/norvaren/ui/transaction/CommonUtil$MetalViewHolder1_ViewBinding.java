/*
 * Binds CommonUtil.MetalViewHolder1: the constructor finds the amount, fine, silver fine, date and
 * card views in the row view and assigns them to the holder's fields, and unbind nulls them again.
 * All lookups are required, so the row layout must contain every one of these ids or binding fails
 * immediately.
 */
package com.norvaren.ui.transaction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kv.ledgeraccountbook.R;

public class CommonUtil$MetalViewHolder1_ViewBinding implements Unbinder {
  private CommonUtil.MetalViewHolder1 target;

  @UiThread
  public CommonUtil$MetalViewHolder1_ViewBinding(CommonUtil.MetalViewHolder1 target, View source) {
    this.target = target;

    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.tv_Fine = Utils.findRequiredViewAsType(source, R.id.tv_fine, "field 'tv_Fine'", TextView.class);
    target.tv_FineSilver = Utils.findRequiredViewAsType(source, R.id.tv_fine_silver, "field 'tv_FineSilver'", TextView.class);
    target.tvDt = Utils.findRequiredViewAsType(source, R.id.tv_dt, "field 'tvDt'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_parent, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    CommonUtil.MetalViewHolder1 target = this.target;
    // After the first unbind the target reference is gone, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmt = null;
    target.tv_Fine = null;
    target.tv_FineSilver = null;
    target.tvDt = null;
    target.cardView = null;
  }
}
