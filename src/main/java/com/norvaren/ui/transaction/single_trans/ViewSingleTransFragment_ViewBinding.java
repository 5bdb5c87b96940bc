/*
 * Connects a ViewSingleTransFragment to the views in its inflated layout. The constructor looks up
 * each required view by resource id and stores it in the fragment's matching field, cast to its
 * widget type. It gives five clickable views a debouncing click listener that forwards to the
 * fragment's single onViewClicked handler. Those five views are also kept in this object's own
 * fields so unbind can detach their listeners later. unbind may run once, after construction; it
 * clears the fragment's view fields and removes the listeners.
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

public class ViewSingleTransFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  private ViewSingleTransFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the fragment's ibBack field is
   * cleared separately.
   */
  private View ibBackView2131362033;

  private View ibOptionView2131362036;

  private View ivEditView2131362061;

  private View cvDateView2131361947;

  private View btSaveView2131361908;

  /**
   * Each required lookup fails with an exception naming the field if the id is missing from source
   * or the view has a different type, so the layout must contain every id bound here.
   */
  public ViewSingleTransFragment_ViewBinding(final ViewSingleTransFragment target, View source) {
    this.target = target;

    target.viewAnchor = Utils.findRequiredView(source, R.id.viewAnchor, "field 'viewAnchor'");
    View view;
    // Fetched as a plain View first, so one reference can be cast into the fragment field and also
    // stored for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    ibBackView2131362033 = view;
    // All five clickable views share one handler, so the fragment must tell them apart by the View
    // it receives. The debouncing base class drops a repeat click that arrives before it has
    // re-enabled itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ibUserImage = Utils.findRequiredViewAsType(source, R.id.ibUserImage, "field 'ibUserImage'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ibCall = Utils.findRequiredViewAsType(source, R.id.ibCall, "field 'ibCall'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ibOption, "field 'ibOption' and method 'onViewClicked'");
    target.ibOption = Utils.castView(view, R.id.ibOption, "field 'ibOption'", ImageButton.class);
    ibOptionView2131362036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    ivEditView2131362061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", RelativeLayout.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvDate, "field 'cvDate' and method 'onViewClicked'");
    target.cvDate = Utils.castView(view, R.id.cvDate, "field 'cvDate'", CircularRevealCardView.class);
    cvDateView2131361947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", TextInputEditText.class);
    target.ilAmount = Utils.findRequiredViewAsType(source, R.id.il_amount, "field 'ilAmount'", TextInputLayout.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", TextInputEditText.class);
    target.ilMessage = Utils.findRequiredViewAsType(source, R.id.il_message, "field 'ilMessage'", TextInputLayout.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    btSaveView2131361908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    target.adContainerView = Utils.findRequiredViewAsType(source, R.id.adContainerView, "field 'adContainerView'", FrameLayout.class);
    target.ibWhatsappReminder = Utils.findRequiredViewAsType(source, R.id.ibWhatsappReminder, "field 'ibWhatsappReminder'", ImageButton.class);
    target.toggleAmount = Utils.findRequiredViewAsType(source, R.id.toggle_amount, "field 'toggleAmount'", ToggleSwitch.class);
  }

  /**
   * Throws IllegalStateException on a second call because target is nulled first; after that the
   * fragment's view fields are cleared and then the listeners are detached.
   */
  @Override
  public void unbind() {
    ViewSingleTransFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.etMessage = null;
    target.ilMessage = null;
    target.llMessage = null;
    target.btSave = null;
    target.llMiddle = null;
    target.adContainerView = null;
    target.ibWhatsappReminder = null;
    target.toggleAmount = null;

    // Each anonymous listener captured target, so removing it stops the view from holding a
    // reference to the fragment.
    ibBackView2131362033.setOnClickListener(null);
    ibBackView2131362033 = null;
    ibOptionView2131362036.setOnClickListener(null);
    ibOptionView2131362036 = null;
    ivEditView2131362061.setOnClickListener(null);
    ivEditView2131362061 = null;
    cvDateView2131361947.setOnClickListener(null);
    cvDateView2131361947 = null;
    btSaveView2131361908.setOnClickListener(null);
    btSaveView2131361908 = null;
  }
}
