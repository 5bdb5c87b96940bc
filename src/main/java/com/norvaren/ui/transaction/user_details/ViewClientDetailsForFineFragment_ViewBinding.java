/*
 * Looks up every widget the fine fragment uses inside an inflated view tree, stores each one in
 * the matching field of the fragment, and routes ten clickable widgets to the fragment's single
 * onViewClicked handler. The constructor does all the binding at once, and it fails fast if any id
 * is missing or has the wrong type. The binding keeps its own reference to each clickable view
 * alongside the fragment reference. It needs those references because unbind must first null the
 * fragment's fields and then detach the listeners, and it can be called only once.
 */
package com.norvaren.ui.transaction.user_details;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kv.ledgeraccountbook.R;
import com.llollox.androidtoggleswitch.widgets.ToggleSwitch;

/**
 * Implements ButterKnife's Unbinder, so whoever creates it must keep the instance and call unbind
 * when the fragment's views are torn down; otherwise the fragment keeps references to views that
 * are no longer shown.
 */
public class ViewClientDetailsForFineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bindings are live; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private ViewClientDetailsForFineFragment target;

  /**
   * These private View copies exist only for the listener cleanup in unbind, because the
   * fragment's own fields are already null by the time listeners are removed.
   */
  private View ibBack;

  private View ibWhatsappReminder;

  private View ibCall;

  private View ibOption;

  private View btViewTrans;

  private View ivPdf;

  private View cvDate;

  private View tvExpandGold;

  private View tvExpandSilver;

  private View btSave;

  /**
   * source must be the root that contains every id listed below, usually the fragment's inflated
   * layout. The fragment fields must be visible to this package, since they are assigned directly
   * rather than through setters.
   */
  public ViewClientDetailsForFineFragment_ViewBinding(
      final ViewClientDetailsForFineFragment target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException, naming the field in its message, when the id
    // is absent; a layout change that drops any of these ids therefore fails at bind time instead
    // of leaving a null field.
    target.viewAnchor = Utils.findRequiredView(source, R.id.viewAnchor, "field 'viewAnchor'");
    // Reused as a temporary for each clickable widget, so the same instance can be cast into the
    // fragment field, kept privately and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'onViewClicked'");
    // castView throws IllegalStateException if the widget found for ibBack is not an ImageButton.
    // Changing the widget type in the layout requires changing the field type in the fragment.
    target.ibBack = Utils.castView(view, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    ibBack = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending on the main thread, so a quick double tap on any of these buttons reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable widget in this binding calls the same handler with the clicked view, so
        // the fragment must tell the ten sources apart by view id; a new clickable id added here
        // needs a matching case there.
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check in one call; it is used for
    // widgets that only need a field and no listener, so no private copy is kept for them.
    target.ibUserImage = Utils.findRequiredViewAsType(source, R.id.ibUserImage, "field 'ibUserImage'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibWhatsappReminder, "field 'ibWhatsappReminder' and method 'onViewClicked'");
    target.ibWhatsappReminder = Utils.castView(view, R.id.ibWhatsappReminder, "field 'ibWhatsappReminder'", ImageButton.class);
    ibWhatsappReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibCall, "field 'ibCall' and method 'onViewClicked'");
    target.ibCall = Utils.castView(view, R.id.ibCall, "field 'ibCall'", ImageButton.class);
    ibCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibOption, "field 'ibOption' and method 'onViewClicked'");
    target.ibOption = Utils.castView(view, R.id.ibOption, "field 'ibOption'", ImageButton.class);
    ibOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The toolbar group of fields ends here with the search view and the toolbar container itself.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.cLToolbar = Utils.findRequiredViewAsType(source, R.id.cLToolbar, "field 'cLToolbar'", ConstraintLayout.class);
    // The layout ids for the summary totals use underscores, while the field names are camel case.
    // The id strings in R must be kept in step with the layout, not with these names.
    target.tvCreditAmt = Utils.findRequiredViewAsType(source, R.id.tv_credit_amt, "field 'tvCreditAmt'", TextView.class);
    target.tvDebitAmt = Utils.findRequiredViewAsType(source, R.id.tv_debit_amt, "field 'tvDebitAmt'", TextView.class);
    target.tvTotalAmt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tvTotalAmt'", TextView.class);
    target.tvCreditGold = Utils.findRequiredViewAsType(source, R.id.tv_credit_gold, "field 'tvCreditGold'", TextView.class);
    target.tvDebitGold = Utils.findRequiredViewAsType(source, R.id.tv_debit_gold, "field 'tvDebitGold'", TextView.class);
    target.tvTotalGold = Utils.findRequiredViewAsType(source, R.id.tv_total_gold, "field 'tvTotalGold'", TextView.class);
    target.llGold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'llGold'", LinearLayout.class);
    target.tvCreditSilver = Utils.findRequiredViewAsType(source, R.id.tv_credit_silver, "field 'tvCreditSilver'", TextView.class);
    target.tvDebitSilver = Utils.findRequiredViewAsType(source, R.id.tv_debit_silver, "field 'tvDebitSilver'", TextView.class);
    target.tvTotalSilver = Utils.findRequiredViewAsType(source, R.id.tv_total_silver, "field 'tvTotalSilver'", TextView.class);
    target.llSilver = Utils.findRequiredViewAsType(source, R.id.ll_silver, "field 'llSilver'", LinearLayout.class);
    target.llFine = Utils.findRequiredViewAsType(source, R.id.llFine, "field 'llFine'", LinearLayout.class);
    // The bt_view_trans widget is cast to ImageButton, so the layout must declare an ImageButton
    // or a subclass of it for this id.
    view = Utils.findRequiredView(source, R.id.bt_view_trans, "field 'btViewTrans' and method 'onViewClicked'");
    target.btViewTrans = Utils.castView(view, R.id.bt_view_trans, "field 'btViewTrans'", ImageButton.class);
    btViewTrans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pdf, "field 'ivPdf' and method 'onViewClicked'");
    target.ivPdf = Utils.castView(view, R.id.iv_pdf, "field 'ivPdf'", ImageButton.class);
    ivPdf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvExpand is bound as a plain field with no listener, unlike tvExpandGold and tvExpandSilver
    // below, so clicks on it do not reach onViewClicked through this binding.
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The date card is clickable as a whole; its cast target is the circular-reveal card view, not
    // a plain CardView.
    view = Utils.findRequiredView(source, R.id.cvDate, "field 'cvDate' and method 'onViewClicked'");
    target.cvDate = Utils.castView(view, R.id.cvDate, "field 'cvDate'", CircularRevealCardView.class);
    cvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExpandGold, "field 'tvExpandGold' and method 'onViewClicked'");
    target.tvExpandGold = Utils.castView(view, R.id.tvExpandGold, "field 'tvExpandGold'", TextView.class);
    tvExpandGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The gold entry block binds input fields together with their TextInputLayout wrappers, which
    // lets the fragment set errors on the wrapper while reading text from the field.
    target.etGrossGold = Utils.findRequiredViewAsType(source, R.id.et_grossGold, "field 'etGrossGold'", TextInputEditText.class);
    target.ilGrossGold = Utils.findRequiredViewAsType(source, R.id.il_grossGold, "field 'ilGrossGold'", TextInputLayout.class);
    target.etTounchGold = Utils.findRequiredViewAsType(source, R.id.et_tounchGold, "field 'etTounchGold'", TextInputEditText.class);
    target.ilTounchGold = Utils.findRequiredViewAsType(source, R.id.il_tounchGold, "field 'ilTounchGold'", TextInputLayout.class);
    target.ll1Gold = Utils.findRequiredViewAsType(source, R.id.ll1Gold, "field 'll1Gold'", LinearLayout.class);
    target.etFineGold = Utils.findRequiredViewAsType(source, R.id.et_fineGold, "field 'etFineGold'", TextInputEditText.class);
    target.ilFineGold = Utils.findRequiredViewAsType(source, R.id.il_fineGold, "field 'ilFineGold'", TextInputLayout.class);
    target.toggleGold = Utils.findRequiredViewAsType(source, R.id.toggle_gold, "field 'toggleGold'", ToggleSwitch.class);
    target.ll2Gold = Utils.findRequiredViewAsType(source, R.id.ll2Gold, "field 'll2Gold'", LinearLayout.class);
    target.llFineGold = Utils.findRequiredViewAsType(source, R.id.ll_fine_gold, "field 'llFineGold'", LinearLayout.class);
    target.cvGold = Utils.findRequiredViewAsType(source, R.id.cvGold, "field 'cvGold'", CircularRevealCardView.class);
    view = Utils.findRequiredView(source, R.id.tvExpandSilver, "field 'tvExpandSilver' and method 'onViewClicked'");
    target.tvExpandSilver = Utils.castView(view, R.id.tvExpandSilver, "field 'tvExpandSilver'", TextView.class);
    tvExpandSilver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The silver block mirrors the gold block field for field, but its ids mix underscores and a
    // capital S, so they are not a simple rename of the gold ids.
    target.etGrossSilver = Utils.findRequiredViewAsType(source, R.id.et_gross_Silver, "field 'etGrossSilver'", TextInputEditText.class);
    target.ilGrossSilver = Utils.findRequiredViewAsType(source, R.id.il_gross_Silver, "field 'ilGrossSilver'", TextInputLayout.class);
    target.etTounchSilver = Utils.findRequiredViewAsType(source, R.id.et_tounch_Silver, "field 'etTounchSilver'", TextInputEditText.class);
    target.ilTounchSilver = Utils.findRequiredViewAsType(source, R.id.il_tounch_Silver, "field 'ilTounchSilver'", TextInputLayout.class);
    target.ll1Silver = Utils.findRequiredViewAsType(source, R.id.ll1Silver, "field 'll1Silver'", LinearLayout.class);
    target.etFineSilver = Utils.findRequiredViewAsType(source, R.id.et_fine_Silver, "field 'etFineSilver'", TextInputEditText.class);
    target.ilFineSilver = Utils.findRequiredViewAsType(source, R.id.il_fine_Silver, "field 'ilFineSilver'", TextInputLayout.class);
    target.toggleSilver = Utils.findRequiredViewAsType(source, R.id.toggle_silver, "field 'toggleSilver'", ToggleSwitch.class);
    target.ll2Silver = Utils.findRequiredViewAsType(source, R.id.ll2Silver, "field 'll2Silver'", LinearLayout.class);
    target.llFineSilver = Utils.findRequiredViewAsType(source, R.id.ll_fine_Silver, "field 'llFineSilver'", LinearLayout.class);
    target.cvSilver = Utils.findRequiredViewAsType(source, R.id.cvSilver, "field 'cvSilver'", CircularRevealCardView.class);
    // The money card has an amount field and a toggle but no row containers, unlike the gold and
    // silver cards.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", TextInputEditText.class);
    target.ilAmount = Utils.findRequiredViewAsType(source, R.id.il_amount, "field 'ilAmount'", TextInputLayout.class);
    target.toggleAmount = Utils.findRequiredViewAsType(source, R.id.toggle_amount, "field 'toggleAmount'", ToggleSwitch.class);
    target.cvMoney = Utils.findRequiredViewAsType(source, R.id.cvMoney, "field 'cvMoney'", CircularRevealCardView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", TextInputEditText.class);
    target.ilMessage = Utils.findRequiredViewAsType(source, R.id.il_message, "field 'ilMessage'", TextInputLayout.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.cvMessage = Utils.findRequiredViewAsType(source, R.id.cvMessage, "field 'cvMessage'", CircularRevealCardView.class);
    // The ad container is looked up as a FrameLayout; the fragment fills it at runtime, and this
    // binding only makes it reachable.
    target.adContainerView = Utils.findRequiredViewAsType(source, R.id.adContainerView, "field 'adContainerView'", FrameLayout.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    // The save button is the last clickable widget bound, and its listener goes to the same shared
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    btSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the final lookup; once the constructor returns, every field on the fragment is
    // non-null until unbind runs.
    target.llbutton = Utils.findRequiredViewAsType(source, R.id.llbutton, "field 'llbutton'", LinearLayout.class);
  }

  /**
   * Must run on the main thread, because it touches views. Call it exactly once, after which the
   * fragment must not read any bound field.
   */
  @Override
  public void unbind() {
    ViewClientDetailsForFineFragment target = this.target;
    // A second call finds target already null and throws, which catches double teardown instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field writes makes the guard above hold even if a later
    // statement throws.
    this.target = null;

    // Nulling every bound field lets the view tree be garbage collected while the fragment
    // instance itself may be retained. The list must match the constructor's assignments one for
    // one.
    target.viewAnchor = null;
    target.ibBack = null;
    target.ibUserImage = null;
    target.tvTitle = null;
    target.ibWhatsappReminder = null;
    target.ibCall = null;
    target.ibOption = null;
    target.searchView = null;
    target.cLToolbar = null;
    target.tvCreditAmt = null;
    target.tvDebitAmt = null;
    target.tvTotalAmt = null;
    target.tvCreditGold = null;
    target.tvDebitGold = null;
    target.tvTotalGold = null;
    target.llGold = null;
    target.tvCreditSilver = null;
    target.tvDebitSilver = null;
    target.tvTotalSilver = null;
    target.llSilver = null;
    target.llFine = null;
    target.btViewTrans = null;
    target.ivPdf = null;
    target.tvExpand = null;
    target.tvDate = null;
    target.cvDate = null;
    target.tvExpandGold = null;
    target.etGrossGold = null;
    target.ilGrossGold = null;
    target.etTounchGold = null;
    target.ilTounchGold = null;
    target.ll1Gold = null;
    target.etFineGold = null;
    target.ilFineGold = null;
    target.toggleGold = null;
    target.ll2Gold = null;
    target.llFineGold = null;
    target.cvGold = null;
    target.tvExpandSilver = null;
    target.etGrossSilver = null;
    target.ilGrossSilver = null;
    target.etTounchSilver = null;
    target.ilTounchSilver = null;
    target.ll1Silver = null;
    target.etFineSilver = null;
    target.ilFineSilver = null;
    target.toggleSilver = null;
    target.ll2Silver = null;
    target.llFineSilver = null;
    target.cvSilver = null;
    target.etAmount = null;
    target.ilAmount = null;
    target.toggleAmount = null;
    target.cvMoney = null;
    target.etMessage = null;
    target.ilMessage = null;
    target.llMessage = null;
    target.cvMessage = null;
    target.adContainerView = null;
    target.llMiddle = null;
    target.btSave = null;
    target.llbutton = null;

    // Listeners are detached through the private copies, because each anonymous listener captures
    // the fragment; leaving them set would keep the fragment reachable from views that outlive it.
    ibBack.setOnClickListener(null);
    ibBack = null;
    ibWhatsappReminder.setOnClickListener(null);
    ibWhatsappReminder = null;
    ibCall.setOnClickListener(null);
    ibCall = null;
    ibOption.setOnClickListener(null);
    ibOption = null;
    btViewTrans.setOnClickListener(null);
    btViewTrans = null;
    ivPdf.setOnClickListener(null);
    ivPdf = null;
    cvDate.setOnClickListener(null);
    cvDate = null;
    tvExpandGold.setOnClickListener(null);
    tvExpandGold = null;
    tvExpandSilver.setOnClickListener(null);
    tvExpandSilver = null;
    // Each private copy is nulled after its listener is removed, so this binding holds no view
    // once unbind completes.
    btSave.setOnClickListener(null);
    btSave = null;
  }
}
