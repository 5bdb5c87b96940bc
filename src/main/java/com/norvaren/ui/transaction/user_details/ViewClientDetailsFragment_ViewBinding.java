/*
 * Connects a ViewClientDetailsFragment to its layout. The constructor looks up each view by id,
 * casts it to the field's type, and attaches click listeners that forward to the fragment's
 * onViewClicked. unbind reverses this by setting every field to null and detaching every listener.
 * Lookups go through ButterKnife's findRequiredView helpers, which throw when an id is absent from
 * the layout. The message string passed with each lookup names the field or method, so the error
 * points to the binding that failed. The nine clickable views are kept here so unbind can reach
 * them.
 */
package com.norvaren.ui.transaction.user_details;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.kv.ledgeraccountbook.R;

public class ViewClientDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and tested there to reject a second call.
   */
  private ViewClientDetailsFragment target;

  /**
   * Each clicked view is kept so unbind can remove its listener. Setting the fragment's fields to
   * null alone would leave the listeners attached.
   */
  private View ibBackView;

  private View ibCallView;

  private View ibOptionView;

  private View btViewTransView;

  private View cvDateView;

  private View btCreditView;

  private View btDebitView;

  /**
   * iv_pdf and ibWhatsappReminder have no field in the fragment, so these references are the only
   * way back to those views.
   */
  private View ivPdfView;

  private View ibWhatsappReminderView;

  public ViewClientDetailsFragment_ViewBinding(ViewClientDetailsFragment target, View source) {
    this.target = target;

    // No cast is needed because the field's declared type is View.
    target.viewAnchor = Utils.findRequiredView(source, R.id.viewAnchor, "field 'viewAnchor'");
    View view;
    // Lookup and cast are done as separate steps, so the same view object serves both the field
    // and the listener stored below.
    view = Utils.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives in quick succession, then calls
    // doClick, which hands the clicked view to onViewClicked so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // call.
    target.ibUserImage = Utils.findRequiredViewAsType(source, R.id.ibUserImage, "field 'ibUserImage'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibCall, "field 'ibCall' and method 'onViewClicked'");
    target.ibCall = Utils.castView(view, R.id.ibCall, "field 'ibCall'", ImageButton.class);
    ibCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibOption, "field 'ibOption' and method 'onViewClicked'");
    target.ibOption = Utils.castView(view, R.id.ibOption, "field 'ibOption'", ImageButton.class);
    ibOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.cLToolbar = Utils.findRequiredViewAsType(source, R.id.cLToolbar, "field 'cLToolbar'", ConstraintLayout.class);
    target.tvCreditAmt = Utils.findRequiredViewAsType(source, R.id.tv_credit_amt, "field 'tvCreditAmt'", TextView.class);
    target.tvDebitAmt = Utils.findRequiredViewAsType(source, R.id.tv_debit_amt, "field 'tvDebitAmt'", TextView.class);
    target.tvTotalAmt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tvTotalAmt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_view_trans, "field 'btViewTrans' and method 'onViewClicked'");
    target.btViewTrans = Utils.castView(view, R.id.bt_view_trans, "field 'btViewTrans'", ImageButton.class);
    btViewTransView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvDate, "field 'cvDate' and method 'onViewClicked'");
    target.cvDate = Utils.castView(view, R.id.cvDate, "field 'cvDate'", CircularRevealCardView.class);
    cvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", AppCompatEditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_credit, "field 'btCredit' and method 'onViewClicked'");
    target.btCredit = Utils.castView(view, R.id.bt_credit, "field 'btCredit'", Button.class);
    btCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_debit, "field 'btDebit' and method 'onViewClicked'");
    target.btDebit = Utils.castView(view, R.id.bt_debit, "field 'btDebit'", Button.class);
    btDebitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.adContainerView = Utils.findRequiredViewAsType(source, R.id.adContainerView, "field 'adContainerView'", FrameLayout.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    // The description names only the method because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_pdf, "method 'onViewClicked'");
    ivPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibWhatsappReminder, "method 'onViewClicked'");
    ibWhatsappReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViewClientDetailsFragment target = this.target;
    // Clearing target before anything else makes a second call fail fast instead of repeating the
    // work on a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's checks on tvTitle and tvCreditAmt skip observer updates
    // that arrive after unbinding.
    target.viewAnchor = null;
    target.ibBack = null;
    target.ibUserImage = null;
    target.tvTitle = null;
    target.ibCall = null;
    target.ibOption = null;
    target.searchView = null;
    target.cLToolbar = null;
    target.tvCreditAmt = null;
    target.tvDebitAmt = null;
    target.tvTotalAmt = null;
    target.btViewTrans = null;
    target.tvExpand = null;
    target.tvDate = null;
    target.cvDate = null;
    target.tvCurrency = null;
    target.etAmount = null;
    target.etMessage = null;
    target.btCredit = null;
    target.btDebit = null;
    target.adContainerView = null;
    target.llMiddle = null;

    // Removing the listeners keeps clicks that reach these views after unbinding from calling into
    // the fragment.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ibCallView.setOnClickListener(null);
    ibCallView = null;
    ibOptionView.setOnClickListener(null);
    ibOptionView = null;
    btViewTransView.setOnClickListener(null);
    btViewTransView = null;
    cvDateView.setOnClickListener(null);
    cvDateView = null;
    btCreditView.setOnClickListener(null);
    btCreditView = null;
    btDebitView.setOnClickListener(null);
    btDebitView = null;
    ivPdfView.setOnClickListener(null);
    ivPdfView = null;
    ibWhatsappReminderView.setOnClickListener(null);
    ibWhatsappReminderView = null;
  }
}
