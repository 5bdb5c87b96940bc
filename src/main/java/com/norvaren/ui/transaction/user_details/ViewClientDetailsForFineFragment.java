/*
 * Shows one client's running ledger of money and fine gold and silver weights as credit, debit and
 * net totals, and records new entries against that client. initializeComponent binds the views,
 * loads a banner and then calls setBodyUI, which reads user_id from the arguments, observes the
 * user row and the fine totals, and wires the popup menu, text watchers and toggles. Gross and
 * touch inputs feed the fine fields through the watchers. saveEntry validates the inputs, builds a
 * TransEntity and inserts it, and the repository binder callback then navigates to the success
 * screen. The user, final_totalamt, date and entity fields carry state between the observers, the
 * click handlers and the insert callback.
 */
package com.norvaren.ui.transaction.user_details;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kv.ledgeraccountbook.R;
import com.norvaren.app_base.AppBaseFragment;
import com.norvaren.db.trans.TransEntity;
import com.norvaren.db.trans.TransRepository;
import com.norvaren.db.user.UserEntity;
import com.norvaren.db.user.UserRepository;
import com.norvaren.main.MyApplication;
import com.norvaren.util.AdManager;
import com.norvaren.util.CustomIntent;
import com.norvaren.util.PermissionHandling;
import com.norvaren.util.Utils;
import com.llollox.androidtoggleswitch.widgets.ToggleSwitch;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ViewClientDetailsForFineFragment extends AppBaseFragment
    implements PopupMenu.OnMenuItemClickListener, ToggleSwitch.OnChangeListener {

  /**
   * Set by the getUserById observer and read by the click, menu and save handlers; it stays null
   * until that observer first delivers a value.
   */
  private UserEntity user;
  private AppCompatActivity activity;
  /**
   * Used both for debug logging and as the tag passed to AdManager.loadBanner.
   */
  private final String TAG = "ViewClientDetailsFragment";

  @BindView(R.id.searchView)
  SearchView searchView;
  @BindView(R.id.ibUserImage)
  ImageButton ibUserImage;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.ibBack)
  ImageButton ibBack;
  @BindView(R.id.cLToolbar)
  ConstraintLayout cLToolbar;
  @BindView(R.id.tv_credit_amt)
  TextView tvCreditAmt;
  @BindView(R.id.tv_debit_amt)
  TextView tvDebitAmt;
  @BindView(R.id.tv_total_amt)
  TextView tvTotalAmt;
  @BindView(R.id.tv_expand)
  TextView tvExpand;
  @BindView(R.id.ll1Gold)
  LinearLayout ll1Gold;
  @BindView(R.id.tv_credit_gold)
  TextView tvCreditGold;
  @BindView(R.id.tv_debit_gold)
  TextView tvDebitGold;
  @BindView(R.id.tv_total_gold)
  TextView tvTotalGold;
  @BindView(R.id.ll2Gold)
  LinearLayout ll2Gold;
  @BindView(R.id.tv_credit_silver)
  TextView tvCreditSilver;
  @BindView(R.id.tv_debit_silver)
  TextView tvDebitSilver;
  @BindView(R.id.tv_total_silver)
  TextView tvTotalSilver;
  @BindView(R.id.ibWhatsappReminder)
  ImageButton ibWhatsappReminder;
  @BindView(R.id.ibCall)
  ImageButton ibCall;
  @BindView(R.id.iv_pdf)
  ImageButton ivPdf;
  @BindView(R.id.ibOption)
  ImageButton ibOption;
  @BindView(R.id.bt_view_trans)
  ImageButton btViewTrans;
  @BindView(R.id.llbutton)
  LinearLayout llbutton;
  @BindView(R.id.tvExpandGold)
  TextView tvExpandGold;
  @BindView(R.id.tvExpandSilver)
  TextView tvExpandSilver;
  @BindView(R.id.tv_date)
  TextView tvDate;
  @BindView(R.id.cvDate)
  CircularRevealCardView cvDate;
  @BindView(R.id.et_amount)
  TextInputEditText etAmount;
  @BindView(R.id.et_fineGold)
  TextInputEditText etFineGold;
  @BindView(R.id.et_tounchGold)
  TextInputEditText etTounchGold;
  @BindView(R.id.et_grossGold)
  TextInputEditText etGrossGold;
  @BindView(R.id.et_fine_Silver)
  TextInputEditText etFineSilver;
  @BindView(R.id.et_tounch_Silver)
  TextInputEditText etTounchSilver;
  @BindView(R.id.et_gross_Silver)
  TextInputEditText etGrossSilver;
  @BindView(R.id.et_message)
  TextInputEditText etMessage;
  @BindView(R.id.il_message)
  TextInputLayout ilMessage;
  @BindView(R.id.toggle_gold)
  ToggleSwitch toggleGold;
  @BindView(R.id.toggle_silver)
  ToggleSwitch toggleSilver;
  @BindView(R.id.toggle_amount)
  ToggleSwitch toggleAmount;
  @BindView(R.id.bt_save)
  Button btSave;
  @BindView(R.id.il_amount)
  TextInputLayout ilAmount;
  @BindView(R.id.il_fineGold)
  TextInputLayout ilFineGold;
  @BindView(R.id.il_grossGold)
  TextInputLayout ilGrossGold;
  @BindView(R.id.il_tounchGold)
  TextInputLayout ilTounchGold;
  @BindView(R.id.il_gross_Silver)
  TextInputLayout ilGrossSilver;
  @BindView(R.id.il_tounch_Silver)
  TextInputLayout ilTounchSilver;
  @BindView(R.id.il_fine_Silver)
  TextInputLayout ilFineSilver;
  @BindView(R.id.cvMessage)
  CircularRevealCardView cvMessage;
  @BindView(R.id.cvMoney)
  CircularRevealCardView cvMoney;
  @BindView(R.id.cvGold)
  CircularRevealCardView cvGold;
  @BindView(R.id.cvSilver)
  CircularRevealCardView cvSilver;
  @BindView(R.id.ll_silver)
  LinearLayout llSilver;
  @BindView(R.id.ll_middle)
  LinearLayout llMiddle;
  @BindView(R.id.ll_gold)
  LinearLayout llGold;
  @BindView(R.id.ll_fine_gold)
  LinearLayout llFineGold;
  @BindView(R.id.ll_fine_Silver)
  LinearLayout llFineSilver;
  @BindView(R.id.ll_message)
  LinearLayout llMessage;
  @BindView(R.id.ll2Silver)
  LinearLayout ll2Silver;
  @BindView(R.id.ll1Silver)
  LinearLayout ll1Silver;
  @BindView(R.id.llFine)
  LinearLayout llFine;
  private Unbinder unbinder;
  private PopupMenu popup;
  private TransRepository transRepository;
  private UserRepository userRepository;
  /**
   * Read from the "user_id" argument, falling back to 0 when the key is absent; it keys both
   * repository queries, each insert and deleteAll.
   */
  private int user_id;
  @BindView(R.id.viewAnchor)
  View viewAnchor;
  @BindView(R.id.adContainerView)
  FrameLayout adContainerView;
  /**
   * Net money balance, credit minus debit, refreshed by the totals observer. The WhatsApp reminder
   * treats a negative value as money owed: credit 500 and debit 800 give -300, and the message
   * reports 300 as pending.
   */
  int final_totalamt;
  /**
   * One pattern is used both to show dates and to parse the picker's output, which is built in the
   * same dd/MM/yyyy form, so the parse round-trips.
   */
  private DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
  /**
   * Date stamped on the next saved entry; it starts at the current time and is replaced only by
   * selectDate.
   */
  private Date date = Utils.getCurrentDateTime();
  /**
   * Kept as a field so the insert callback, which runs after insert, can write the generated id
   * onto the same object it then passes on.
   */
  TransEntity entity;

  @Override
  public void initializeComponent() {
    // Binding has to come before setBodyUI, because every bound view it touches is null until this
    // call.
    unbinder = ButterKnife.bind(this, getView());
    AdManager.loadBanner(getView(), TAG);
    setBodyUI();
  }

  @Override
  public int getLayoutResourceId() {
    return R.layout.fragment_fine_customer_details;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The check covers the case where binding never took place, so unbind is called only on an
    // Unbinder that exists.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  private void setBodyUI() {
    activity = (AppCompatActivity) getActivity();
    setDateText(date);
    // getArguments() must not be null here; a bundle without "user_id" yields 0.
    user_id = getArguments().getInt("user_id", 0);

    userRepository = new UserRepository(activity);
    transRepository = new TransRepository(activity);

    // The callback runs on every change to the user row for as long as the view lifecycle is
    // active; a null user leaves the title as it was.
    userRepository
        .getUserById(user_id)
        .observe(
            getViewLifecycleOwner(),
            user -> {
              Utils.logd(TAG, "onChange");
              this.user = user;
              if (user != null) {
                if (tvTitle != null) {
                  tvTitle.setText(this.user.getFname() + " " + this.user.getLname());
                }
              }
            });

    // Pressing the keyboard's Done action in the fine gold field saves exactly as the Save button
    // does; returning true consumes the action, and any other action is passed on.
    etFineGold.setOnEditorActionListener(
        (v, actionId, event) -> {
          if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveEntry();
            return true;
          }
          return false;
        });

    // The totals are recomputed on each emission. For example, credit gold 10.5 and debit gold 4.0
    // show as "10.5", "- 4.0" and "= 6.5".
    transRepository
        .getTotalFineByUserId(user_id)
        .observe(
            getViewLifecycleOwner(),
            total -> {
              tvCreditAmt.setText("" + total.getCredit_amt());
              tvDebitAmt.setText("- " + total.getDebit_amt());
              // Money totals are ints, so the net is exact; only this net is kept in a field, for
              // the reminder.
              final_totalamt = total.getCredit_amt() - total.getDebit_amt();
              tvTotalAmt.setText("= " + final_totalamt);

              tvCreditGold.setText("" + total.getCredit_fine_gold());
              tvDebitGold.setText("- " + total.getDebit_fine_gold());
              float finalGold = total.getCredit_fine_gold() - total.getDebit_fine_gold();
              tvTotalGold.setText("= " + finalGold);

              tvCreditSilver.setText("" + total.getCredit_fine_silver());
              tvDebitSilver.setText("- " + total.getDebit_fine_silver());
              float finalSilver = total.getCredit_fine_silver() - total.getDebit_fine_silver();
              tvTotalSilver.setText("= " + finalSilver);
            });

    // The menu is anchored to viewAnchor, shown from the ibOption click, and its items are
    // dispatched to onMenuItemClick.
    popup = new PopupMenu(getContext(), viewAnchor, Gravity.RIGHT);
    popup.getMenuInflater().inflate(R.menu.option_client_details, popup.getMenu());
    popup.setOnMenuItemClickListener(this);

    // Only gross and touch edits recompute fine. Typing directly into a fine field fires no
    // watcher, so a value entered that way stays until gross or touch changes again.
    etGrossGold.addTextChangedListener(goldwatcher);
    etTounchGold.addTextChangedListener(goldwatcher);
    etGrossSilver.addTextChangedListener(silverwatcher);
    etTounchSilver.addTextChangedListener(silverwatcher);

    // Passing false applies the stored expanded or collapsed state without flipping it.
    updateSilverView(false);
    updateGoldView(false);

    // saveEntry reads position 0 as credit and any other position as debit, so each new form
    // starts as a credit.
    toggleGold.setCheckedPosition(0);
    toggleSilver.setCheckedPosition(0);
    toggleAmount.setCheckedPosition(0);

    // Every change only hides the keyboard; saveEntry reads the positions later.
    toggleGold.setOnChangeListener(this);
    toggleSilver.setOnChangeListener(this);
    toggleAmount.setOnChangeListener(this);
  }

  private void setDateText(Date date) {
    tvDate.setText("" + dateFormat.format(date));
  }

  @OnClick({
    R.id.iv_pdf,
    R.id.bt_save,
    R.id.ibCall,
    R.id.cvDate,
    R.id.bt_view_trans,
    R.id.ibBack,
    R.id.tvExpandGold,
    R.id.tvExpandSilver,
    R.id.ibOption,
    R.id.ibWhatsappReminder
  })
  public void onViewClicked(View view) {
    // Clicks on ibCall and ibWhatsappReminder read user.getMobile(), so they depend on the user
    // observer having delivered a user.
    switch (view.getId()) {
      case R.id.iv_pdf:
        generatePdf();
        break;
      case R.id.bt_save:
        saveEntry();
        break;
      case R.id.cvDate:
        selectDate();
        break;
      case R.id.tvExpandGold:
        updateGoldView(true);
        break;
      case R.id.tvExpandSilver:
        updateSilverView(true);
        break;
      case R.id.ibOption:
        popup.show();
        break;
      case R.id.bt_view_trans:
        showAllTransaction();
        break;
      case R.id.ibWhatsappReminder:
        // A reminder is sent only when the balance is negative; zero or positive shows "No Due".
        if (final_totalamt < 0) {
          String message =
              "Hello "
                  + user.getFname()
                  + "\nYour payment of "
                  + MyApplication.getDefaultCurrency()
                  + " "
                  + Math.abs(final_totalamt)
                  + " is pending.";
          CustomIntent.intentWhatsappApi(getContext(), message, user.getMobile());
        } else {
          showToast("No Due");
        }
        break;
      case R.id.ibCall:
        // The call is placed only when checkRequiredPermissions returns true; otherwise this click
        // does nothing more here.
        if (PermissionHandling.checkRequiredPermissions(activity)) {
          Intent dialIntent = new Intent(Intent.ACTION_CALL);
          dialIntent.setData(Uri.parse("tel:" + user.getMobile()));
          startActivity(dialIntent);
        }
        break;
      case R.id.ibBack:
        activity.onBackPressed();
        break;
    }
  }

  /**
   * Any stored value other than 0 means expanded, and a toggle maps 0 to 1 and everything else to
   * 0. With the default of 2 the gold rows start expanded, the first tap stores 0 and collapses
   * them, and the next tap stores 1.
   */
  private void updateGoldView(boolean update) {
    int isExpand = MyApplication.getPrefManager().getInt("gold_view", 2);
    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ic_clear_black);
    // It becomes GONE only when collapsed.
    int visibility = View.VISIBLE;

    if (update) {
      isExpand = isExpand == 0 ? 1 : 0;
      MyApplication.getPrefManager().putInt("gold_view", isExpand);
    }

    if (isExpand == 0) {
      visibility = View.GONE;
      drawable = getActivity().getResources().getDrawable(R.drawable.ic_add);
    }

    ll1Gold.setVisibility(visibility);
    ll2Gold.setVisibility(visibility);
    tvExpandGold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
  }

  private void updateSilverView(boolean update) {
    // Follows the same toggle rule as gold but is read without an explicit default, so the initial
    // state rests on what getInt returns for a missing key.
    int isExpand = MyApplication.getPrefManager().getInt("silver_view");
    Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ic_clear_black);
    int visibility = View.VISIBLE;

    if (update) {
      isExpand = isExpand == 0 ? 1 : 0;
      MyApplication.getPrefManager().putInt("silver_view", isExpand);
    }

    if (isExpand == 0) {
      visibility = View.GONE;
      drawable = getActivity().getResources().getDrawable(R.drawable.ic_add);
    }

    ll1Silver.setVisibility(visibility);
    ll2Silver.setVisibility(visibility);
    tvExpandSilver.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
  }

  /**
   * The picker opens on today, and setMaxDate stops any future day from being chosen.
   */
  private void selectDate() {
    Calendar mcurrentDate = Calendar.getInstance();
    int mYear = mcurrentDate.get(Calendar.YEAR);
    int mMonth = mcurrentDate.get(Calendar.MONTH);
    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

    DatePickerDialog mDatePicker =
        new DatePickerDialog(
            getContext(),
            (datepicker, selectedyear, selectedmonth, selectedday) -> {
              // DatePicker months are 0-based, hence the +1. Month and day are zero-padded to fit
              // dateFormat: selectedmonth 2 and day 5 give "05/03/" followed by the year.
              String selectedMonth = "" + (selectedmonth + 1);
              if ((selectedmonth + 1) < 10) {
                selectedMonth = "0" + selectedMonth;
              }
              String selectedDay = "" + (selectedday);
              if ((selectedday) < 10) {
                selectedDay = "0" + selectedDay;
              }

              String dueDate = selectedDay + "/" + selectedMonth + "/" + selectedyear;

              tvDate.setText(dueDate);

              // If parsing fails, the entry date falls back to the current time while the label
              // still shows the picked text.
              try {
                date = dateFormat.parse(dueDate);
              } catch (ParseException e) {
                e.printStackTrace();
                date = Utils.getCurrentDateTime();
              }
            },
            mYear,
            mMonth,
            mDay);

    mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
    mDatePicker.show();
  }

  /**
   * Blank fields count as "0". After validation, each toggle decides whether its value goes to the
   * credit or the debit side, and the entity is inserted with the save outcome reported through
   * the binder callback.
   */
  private void saveEntry() {
    String message = etMessage.getText().toString();
    String amount = etAmount.getText().toString();
    amount = amount.equals("") ? "0" : amount;

    String fine_gold = etFineGold.getText().toString();
    String tounch_gold = etTounchGold.getText().toString();
    String gross_gold = etGrossGold.getText().toString();
    fine_gold = fine_gold.equals("") ? "0" : fine_gold;
    tounch_gold = tounch_gold.equals("") ? "0" : tounch_gold;
    gross_gold = gross_gold.equals("") ? "0" : gross_gold;

    String fine_silver = etFineSilver.getText().toString();
    String tounch_silver = etTounchSilver.getText().toString();
    String gross_silver = etGrossSilver.getText().toString();
    fine_silver = fine_silver.equals("") ? "0" : fine_silver;
    tounch_silver = tounch_silver.equals("") ? "0" : tounch_silver;
    gross_silver = gross_silver.equals("") ? "0" : gross_silver;

    // Checked in order: an amount that is not a whole number of at most nine digits, then each
    // field that holds a lone ".". Only the first gets focus and an error, and nothing is saved.
    if (!amount.matches("\\d{1,9}")) {
      etAmount.requestFocus();
      etAmount.setError(getString(R.string.invalied_amount));
      showKeyboard();
    } else if (fine_gold.equals(".")) {
      etFineGold.requestFocus();
      etFineGold.setError(getString(R.string.invalid_fine));
      showKeyboard();
    } else if (tounch_gold.equals(".")) {
      etTounchGold.requestFocus();
      etTounchGold.setError(getString(R.string.invalid_tonch));
      showKeyboard();
    } else if (gross_gold.equals(".")) {
      etGrossGold.requestFocus();
      etGrossGold.setError(getString(R.string.invalid_fine));
      showKeyboard();
    } else if (fine_silver.equals(".")) {
      etFineSilver.requestFocus();
      etFineSilver.setError(getString(R.string.invalid_fine));
      showKeyboard();
    } else if (tounch_silver.equals(".")) {
      etTounchSilver.requestFocus();
      etTounchSilver.setError(getString(R.string.invalid_tonch));
      showKeyboard();
    } else if (gross_silver.equals(".")) {
      etGrossSilver.requestFocus();
      etGrossSilver.setError(getString(R.string.invalid_fine));
      showKeyboard();
    } else {

      int credit_amt = 0;
      int debit_amt = 0;
      // The regex allows at most 9 digits, and the largest, 999999999, is below Integer.MAX_VALUE,
      // so parseInt cannot overflow. Only one of credit_amt or debit_amt is nonzero per entry.
      if (toggleAmount.getCheckedPosition() == 0) {
        credit_amt = Integer.parseInt(amount);

      } else {
        debit_amt = Integer.parseInt(amount);
      }

      // Gross and touch are stored as they are whatever the toggle says; only the fine weight is
      // split into the credit or debit side.
      float fineGoldGross = Float.parseFloat(gross_gold);
      float fineGoldTounch = Float.parseFloat(tounch_gold);
      float creditFine = 0;
      float debitFine = 0;

      if (toggleGold.getCheckedPosition() == 0) {
        creditFine = Float.parseFloat(fine_gold);

      } else {
        debitFine = Float.parseFloat(fine_gold);
      }

      float silverCredit = 0;
      float silverDebit = 0;

      float silverGross = Float.parseFloat(gross_silver);
      float silverTounch = Float.parseFloat(tounch_silver);

      if (toggleSilver.getCheckedPosition() == 0) {
        silverCredit = Float.parseFloat(fine_silver);

      } else {
        silverDebit = Float.parseFloat(fine_silver);
      }

      // The callback is registered before insert so that it is in place when the result arrives. A
      // generatedId of 0 is treated as failure; any other value navigates with the entity, the
      // name and the mobile.
      transRepository.setBinder(
          generatedId -> {
            if (generatedId != 0) {
              entity.setId(generatedId);

              Bundle bundle = new Bundle();

              bundle.putSerializable("entity", entity);
              bundle.putString("name", user.getFname() + " " + user.getLname());
              bundle.putString("mobile", user.getMobile());
              navigateTo(R.id.transactionSuccessFragment, bundle);
            } else {
              showToast(getActivity().getResources().getString(R.string.went_wrong));
            }
          });

      entity =
          new TransEntity(
              user_id,
              credit_amt,
              debit_amt,
              creditFine,
              debitFine,
              fineGoldGross,
              fineGoldTounch,
              message,
              date);

      // The constructor takes only the gold weights, so the silver values are set afterwards but
      // before insert.
      entity.setCredit_fine_silver(silverCredit);
      entity.setTonch_silver(silverTounch);
      entity.setGross_weight_silver(silverGross);
      entity.setDebit_fine_silver(silverDebit);

      transRepository.insert(entity);
    }
  }

  /**
   * After confirmation, every transaction for user_id is removed, and success is reported when the
   * id returned to the binder equals the user's id. The negative button has no listener, so it
   * only dismisses the dialog.
   */
  private void clearTransaction() {

    new AlertDialog.Builder(activity)
        .setTitle(getString(R.string.do_you_really_want_to_clear_all_transaction))
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setMessage(getString(R.string.this_action_cant_be_undone))
        .setPositiveButton(
            getString(R.string.delete),
            (dialog, whichButton) -> {
              transRepository.setBinder(
                  generatedId -> {
                    if (generatedId == user.getId()) {
                      showToast(
                          getActivity()
                              .getResources()
                              .getString(R.string.all_transaction_cleared_successfully));
                    } else {
                      showToast(getActivity().getResources().getString(R.string.went_wrong));
                    }
                  });

              transRepository.deleteAll(user_id);
            })
        .setNegativeButton(android.R.string.no, null)
        .show();
  }

  private void deleteConfirm() {

    new AlertDialog.Builder(activity)
        .setTitle(getString(R.string.do_you_really_want_to_delete))
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setMessage(getString(R.string.this_action_cant_be_undone))
        .setPositiveButton(
            getString(R.string.delete),
            (dialog, whichButton) -> {
              // delete user

              user.setStatus(false);
              // Before this runs, the user's status is set to false and that object is passed to
              // deleteTask. A result id that matches the user counts as success and leaves the
              // screen.
              userRepository.setBinder(
                  generatedId -> {
                    if (generatedId == user.getId()) {
                      showToast(getActivity().getResources().getString(R.string.deleted));
                      activity.onBackPressed();
                    } else {
                      showToast(getActivity().getResources().getString(R.string.went_wrong));
                    }
                  });
              userRepository.deleteTask(user);
            })
        .setNegativeButton(android.R.string.no, null)
        .show();
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // True is returned for every item, including ids that match no case, so the click is always
    // reported as handled.
    switch (item.getItemId()) {
      case R.id.edit:
        editTransaction();
        break;
      case R.id.all_transaction:
        showAllTransaction();
        break;
      case R.id.clear_transaction:
        clearTransaction();
        break;
      case R.id.delete:
        deleteConfirm();
        break;
      case R.id.generate_statement:
        generatePdf();
        break;
    }
    return true;
  }

  /**
   * Reached from both the pdf icon and the "generate_statement" menu item; the statement screen
   * gets the user under the "user" key.
   */
  private void generatePdf() {
    Bundle bundle = new Bundle();
    bundle.putSerializable("user", user);
    navigateTo(R.id.statementFragment, bundle);
  }

  private void editTransaction() {
    Bundle args = new Bundle();
    // The client editor receives the user under the key "data", not "user" as the other
    // destinations do.
    args.putSerializable("data", user);
    navigateTo(R.id.addClientFragment, args);
  }

  private void showAllTransaction() {
    Bundle args = new Bundle();
    args.putSerializable("user", user);
    navigateTo(R.id.baseTransactionFragment, args);
  }

  /**
   * Field initializers run before initializeComponent, so this watcher exists by the time
   * setBodyUI attaches it; only afterTextChanged does any work.
   */
  TextWatcher goldwatcher =
      new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
          updateGoldTounchValue();
        }
      };

  private void updateGoldTounchValue() {
    String tounch = etTounchGold.getText().toString();
    String gross = etGrossGold.getText().toString();

    // An empty, lone "." or "0" touch counts as 100 percent, and an empty or "." gross counts as
    // 0, so the parses below never see a blank string.
    tounch = tounch.equals("") || tounch.equals(".") || tounch.equals("0") ? "100" : tounch;
    gross = gross.equals("") || gross.equals(".") ? "0" : gross;

    float tounchValue = Float.parseFloat(tounch);
    float grossWeight = Float.parseFloat(gross);

    // Fine is gross scaled by touch as a percentage: gross 20 at touch 50 gives 10.0, and gross 20
    // with a blank touch gives 20.0.
    float fineValue = grossWeight * tounchValue / 100;

    // A fine of zero or less clears the field rather than showing "0.0".
    if (fineValue > 0) {
      etFineGold.setText("" + fineValue);
    } else {
      etFineGold.setText("");
    }
  }

  TextWatcher silverwatcher =
      new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
          updateSilverTounchValue();
        }
      };

  /**
   * Works like the gold version, but a gross of exactly "0" skips the arithmetic; a gross such as
   * "0.0" still computes a fine of 0, which is cleared by the fine > 0 check.
   */
  private void updateSilverTounchValue() {
    String tounch = etTounchSilver.getText().toString();
    String gross = etGrossSilver.getText().toString();

    tounch = tounch.equals("") || tounch.equals(".") || tounch.equals("0") ? "100" : tounch;
    gross = gross.equals("") || gross.equals(".") ? "0" : gross;

    if (!gross.equals("0")) {
      float tounchValue = Float.parseFloat(tounch);
      float grossWeight = Float.parseFloat(gross);

      float fineValue = grossWeight * tounchValue / 100;

      if (fineValue > 0) {
        etFineSilver.setText("" + fineValue);
      } else {
        etFineSilver.setText("");
      }
    } else {
      etFineSilver.setText("");
    }
  }

  @Override
  public void onToggleSwitchChanged(int i) {
    hideKeyboard();
  }
}
