/*
 * Wires an inflated view hierarchy to a fragment's view fields and click handling. The constructor
 * looks up each listed id under the source view, casts it to the declared widget type and stores
 * it on the target. For five of those views it also installs a debouncing click listener that
 * forwards to the target's onViewClicked, and keeps a reference to each so unbind can detach the
 * listener later. unbind clears the target and every assigned field, then removes the listeners;
 * it can succeed only once per binding, since a second call finds the target already cleared and
 * throws.
 */
package com.norvaren.ui.transaction.single_trans;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ViewSingleTransFineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; set by the constructor and nulled by unbind, which uses the null
   * value to detect a repeated unbind.
   */
  private ViewSingleTransFineFragment target;

  /**
   * This field and the four below hold views that received a click listener, kept only so unbind
   * can call setOnClickListener(null) on each; fields bound without a listener need no such
   * reference.
   */
  private View ibBackClickTarget;

  private View ibOptionClickTarget;

  private View ivEditClickTarget;

  private View cvDateClickTarget;

  private View btSaveClickTarget;

  /**
   * Each lookup fails fast with an IllegalStateException naming the field if the id is absent
   * under source or the view is not of the requested class, so a layout missing any of these ids
   * cannot be bound; fields assigned before the failing one stay set on the target.
   */
  public ViewSingleTransFineFragment_ViewBinding(ViewSingleTransFineFragment target, View source) {
    this.target = target;

    // viewAnchor is stored as a plain View, so no cast is needed and only the presence of the id
    // is checked.
    target.viewAnchor = Utils.findRequiredView(source, R.id.viewAnchor, "field 'viewAnchor'");
    // For views that also take a click, the view is first fetched untyped so the same instance can
    // be cast into the field, remembered for unbind and given a listener; the description string
    // names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    ibBackClickTarget = view;
    // DebouncingOnClickListener drops further clicks until a runnable posted by the first click
    // has run, so a double tap does not call onViewClicked twice; the handler receives the clicked
    // view and must tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ibUserImage = Utils.findRequiredViewAsType(source, R.id.ibUserImage, "field 'ibUserImage'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ibCall = Utils.findRequiredViewAsType(source, R.id.ibCall, "field 'ibCall'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ibOption, "field 'ibOption' and method 'onViewClicked'");
    target.ibOption = Utils.castView(view, R.id.ibOption, "field 'ibOption'", ImageButton.class);
    ibOptionClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.cLToolbar = Utils.findRequiredViewAsType(source, R.id.cLToolbar, "field 'cLToolbar'", ConstraintLayout.class);
    target.tvIdtxt = Utils.findRequiredViewAsType(source, R.id.tv_idtxt, "field 'tvIdtxt'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvDateTxt = Utils.findRequiredViewAsType(source, R.id.tv_date_txt, "field 'tvDateTxt'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageButton.class);
    ivEditClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", RelativeLayout.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    // cvDate is a card rather than a button, yet it gets the same forwarding listener, so a tap
    // anywhere on the card reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.cvDate, "field 'cvDate' and method 'onViewClicked'");
    target.cvDate = Utils.castView(view, R.id.cvDate, "field 'cvDate'", CircularRevealCardView.class);
    cvDateClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each text field is bound together with its TextInputLayout wrapper under a separate id, and
    // both ids must exist in the layout.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", TextInputEditText.class);
    target.ilAmount = Utils.findRequiredViewAsType(source, R.id.il_amount, "field 'ilAmount'", TextInputLayout.class);
    target.cvMoney = Utils.findRequiredViewAsType(source, R.id.cvMoney, "field 'cvMoney'", CircularRevealCardView.class);
    // The gold and silver sections repeat one shape: an expand label, gross, tounch and fine
    // inputs each with its layout, row containers and an enclosing card; silver ids use
    // underscores where gold ids use camel case, so each id must be matched exactly rather than by
    // pattern.
    target.tvExpandGold = Utils.findRequiredViewAsType(source, R.id.tvExpandGold, "field 'tvExpandGold'", TextView.class);
    target.etGrossGold = Utils.findRequiredViewAsType(source, R.id.et_grossGold, "field 'etGrossGold'", TextInputEditText.class);
    target.ilGrossGold = Utils.findRequiredViewAsType(source, R.id.il_grossGold, "field 'ilGrossGold'", TextInputLayout.class);
    target.etTounchGold = Utils.findRequiredViewAsType(source, R.id.et_tounchGold, "field 'etTounchGold'", TextInputEditText.class);
    target.ilTounchGold = Utils.findRequiredViewAsType(source, R.id.il_tounchGold, "field 'ilTounchGold'", TextInputLayout.class);
    target.ll1Gold = Utils.findRequiredViewAsType(source, R.id.ll1Gold, "field 'll1Gold'", LinearLayout.class);
    target.etFineGold = Utils.findRequiredViewAsType(source, R.id.et_fineGold, "field 'etFineGold'", TextInputEditText.class);
    target.ilFineGold = Utils.findRequiredViewAsType(source, R.id.il_fineGold, "field 'ilFineGold'", TextInputLayout.class);
    target.ll2Gold = Utils.findRequiredViewAsType(source, R.id.ll2Gold, "field 'll2Gold'", LinearLayout.class);
    target.llFine = Utils.findRequiredViewAsType(source, R.id.llFine, "field 'llFine'", LinearLayout.class);
    target.cvGold = Utils.findRequiredViewAsType(source, R.id.cvGold, "field 'cvGold'", CircularRevealCardView.class);
    target.tvExpandSilver = Utils.findRequiredViewAsType(source, R.id.tvExpandSilver, "field 'tvExpandSilver'", TextView.class);
    target.etGrossSilver = Utils.findRequiredViewAsType(source, R.id.et_gross_Silver, "field 'etGrossSilver'", TextInputEditText.class);
    target.ilGrossSilver = Utils.findRequiredViewAsType(source, R.id.il_gross_Silver, "field 'ilGrossSilver'", TextInputLayout.class);
    target.etTounchSilver = Utils.findRequiredViewAsType(source, R.id.et_tounch_Silver, "field 'etTounchSilver'", TextInputEditText.class);
    target.ilTounchSilver = Utils.findRequiredViewAsType(source, R.id.il_tounch_Silver, "field 'ilTounchSilver'", TextInputLayout.class);
    target.ll1Silver = Utils.findRequiredViewAsType(source, R.id.ll1Silver, "field 'll1Silver'", LinearLayout.class);
    target.etFineSilver = Utils.findRequiredViewAsType(source, R.id.et_fine_Silver, "field 'etFineSilver'", TextInputEditText.class);
    target.ilFineSilver = Utils.findRequiredViewAsType(source, R.id.il_fine_Silver, "field 'ilFineSilver'", TextInputLayout.class);
    target.ll2Silver = Utils.findRequiredViewAsType(source, R.id.ll2Silver, "field 'll2Silver'", LinearLayout.class);
    target.llFineSilver = Utils.findRequiredViewAsType(source, R.id.ll_fine_Silver, "field 'llFineSilver'", LinearLayout.class);
    target.cvSilver = Utils.findRequiredViewAsType(source, R.id.cvSilver, "field 'cvSilver'", CircularRevealCardView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", TextInputEditText.class);
    target.ilMessage = Utils.findRequiredViewAsType(source, R.id.il_message, "field 'ilMessage'", TextInputLayout.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.cvMessage = Utils.findRequiredViewAsType(source, R.id.cvMessage, "field 'cvMessage'", CircularRevealCardView.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    btSaveClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    // adContainerView and the widgets after it get no listener here; only the five click views
    // above are wired to behaviour.
    target.adContainerView = Utils.findRequiredViewAsType(source, R.id.adContainerView, "field 'adContainerView'", FrameLayout.class);
    target.ibWhatsappReminder = Utils.findRequiredViewAsType(source, R.id.ibWhatsappReminder, "field 'ibWhatsappReminder'", ImageButton.class);
    // The three ToggleSwitch widgets are bound by type like the framework widgets, so a layout
    // element of another class fails the same cast check.
    target.toggleGold = Utils.findRequiredViewAsType(source, R.id.toggle_gold, "field 'toggleGold'", ToggleSwitch.class);
    target.toggleSilver = Utils.findRequiredViewAsType(source, R.id.toggle_silver, "field 'toggleSilver'", ToggleSwitch.class);
    target.toggleAmount = Utils.findRequiredViewAsType(source, R.id.toggle_amount, "field 'toggleAmount'", ToggleSwitch.class);
  }

  /**
   * Releases the binding by dropping the fragment's references to its views, so any later use of
   * these fields fails with a NullPointerException instead of touching a detached view.
   */
  @Override
  public void unbind() {
    ViewSingleTransFineFragment target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so the guard above trips on a repeat call even
    // if a later step throws.
    this.target = null;

    target.viewAnchor = null;
    target.ibBack = null;
    target.ibUserImage = null;
    target.tvTitle = null;
    target.ibCall = null;
    target.ibOption = null;
    target.searchView = null;
    target.cLToolbar = null;
    target.tvIdtxt = null;
    target.tvId = null;
    target.tvDateTxt = null;
    target.tvDate = null;
    target.tvExpand = null;
    target.ivEdit = null;
    target.llEdit = null;
    target.tvDate1 = null;
    target.cvDate = null;
    target.etAmount = null;
    target.ilAmount = null;
    target.cvMoney = null;
    target.tvExpandGold = null;
    target.etGrossGold = null;
    target.ilGrossGold = null;
    target.etTounchGold = null;
    target.ilTounchGold = null;
    target.ll1Gold = null;
    target.etFineGold = null;
    target.ilFineGold = null;
    target.ll2Gold = null;
    target.llFine = null;
    target.cvGold = null;
    target.tvExpandSilver = null;
    target.etGrossSilver = null;
    target.ilGrossSilver = null;
    target.etTounchSilver = null;
    target.ilTounchSilver = null;
    target.ll1Silver = null;
    target.etFineSilver = null;
    target.ilFineSilver = null;
    target.ll2Silver = null;
    target.llFineSilver = null;
    target.cvSilver = null;
    target.etMessage = null;
    target.ilMessage = null;
    target.llMessage = null;
    target.cvMessage = null;
    target.btSave = null;
    target.llMiddle = null;
    target.adContainerView = null;
    target.ibWhatsappReminder = null;
    target.toggleGold = null;
    target.toggleSilver = null;
    target.toggleAmount = null;

    // Listeners are detached through the saved views rather than the target fields, which were
    // nulled just above; each saved reference is then nulled too, so the binding keeps no view
    // alive.
    ibBackClickTarget.setOnClickListener(null);
    ibBackClickTarget = null;
    ibOptionClickTarget.setOnClickListener(null);
    ibOptionClickTarget = null;
    ivEditClickTarget.setOnClickListener(null);
    ivEditClickTarget = null;
    cvDateClickTarget.setOnClickListener(null);
    cvDateClickTarget = null;
    btSaveClickTarget.setOnClickListener(null);
    btSaveClickTarget = null;
  }
}
