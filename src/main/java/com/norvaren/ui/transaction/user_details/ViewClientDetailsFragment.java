/*
 * Shows one client's ledger screen. It reads a user id from the fragment arguments, observes that
 * user's name and credit/debit totals through the repositories, and records new credit or debit
 * entries for a chosen date. initializeComponent binds the views before setBodyUI runs, so the
 * bound fields and click handlers exist before any observer or click uses them. Clicks from the
 * toolbar, buttons and popup menu go through onViewClicked and onMenuItemClick to a phone call, a
 * dialog, or navigation that passes the loaded user in a Bundle. Writes report back through a
 * setBinder callback that is registered just before each insert or delete.
 */
package com.norvaren.ui.transaction.user_details;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ViewClientDetailsFragment extends AppBaseFragment implements PopupMenu.OnMenuItemClickListener {

    @BindView(R.id.viewAnchor)
    View viewAnchor;
    @BindView(R.id.ibBack)
    ImageButton ibBack;
    @BindView(R.id.ibUserImage)
    ImageButton ibUserImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ibCall)
    ImageButton ibCall;
    @BindView(R.id.ibOption)
    ImageButton ibOption;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.cLToolbar)
    ConstraintLayout cLToolbar;
    @BindView(R.id.tv_credit_amt)
    TextView tvCreditAmt;
    @BindView(R.id.tv_debit_amt)
    TextView tvDebitAmt;
    @BindView(R.id.tv_total_amt)
    TextView tvTotalAmt;
    @BindView(R.id.bt_view_trans)
    ImageButton btViewTrans;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.cvDate)
    CircularRevealCardView cvDate;
    @BindView(R.id.tvCurrency)
    TextView tvCurrency;
    @BindView(R.id.et_amount)
    AppCompatEditText etAmount;
    @BindView(R.id.et_message)
    AppCompatEditText etMessage;
    @BindView(R.id.bt_credit)
    Button btCredit;
    @BindView(R.id.bt_debit)
    Button btDebit;
    @BindView(R.id.adContainerView)
    FrameLayout adContainerView;
    @BindView(R.id.ll_middle)
    LinearLayout llMiddle;
    private final String TAG = "ViewClientDetails";
    private AppCompatActivity activity;
    private UserRepository userRepository;
    private TransRepository transRepository;
    Unbinder unbinder;
    private UserEntity user;
    private int user_id;
    private PopupMenu popup;
    /**
     * The fixed English locale keeps the dd/MM/yyyy text produced by setDateText and parsed in
     * selectDate in plain digits on every device locale.
     */
    private DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    /**
     * Date stored on the next saved entry. It starts as Utils.getCurrentDateTime() and is replaced
     * when the user picks a date.
     */
    Date date=Utils.getCurrentDateTime();
    /**
     * Credit minus debit from the latest totals. It stays 0 until the first totals arrive, and the
     * WhatsApp reminder reads it.
     */
    int final_totalamt;
    /**
     * Holds the entry last passed to insert. The insert callback writes the new id into it and
     * forwards it, so it must be assigned before insert runs.
     */
    TransEntity entity;


    @Override
    public void onDestroy() {
        // The null check covers a fragment that is destroyed before initializeComponent has bound
        // anything.
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void initializeComponent() {
        // Binding has to come first because setBodyUI writes to tvDate, tvCurrency and viewAnchor.
        // Reversing the order would leave those fields null.
        unbinder = ButterKnife.bind(this, getView());
        AdManager.loadBanner(getView(), TAG);
        setBodyUI();
    }

    private void setBodyUI() {
        activity = (AppCompatActivity) getActivity();
        setDateText(date);
        // A missing user_id argument gives 0, and both queries then run for id 0.
        user_id = getArguments().getInt("user_id", 0);
        userRepository = new UserRepository(activity);
        transRepository = new TransRepository(activity);
        // The observer is tied to this fragment's lifecycle. The tvTitle check skips updates that
        // arrive after unbind has set the bound fields to null.
        userRepository.getUserById(user_id).observe(this, user -> {
            Utils.logd(TAG, "onChange");
            if (user != null && tvTitle != null) {
                this.user = user;
                tvTitle.setText(this.user.getFname() + " " + this.user.getLname());
            }
        });

        transRepository.getTotalByUserId(user_id).observe(this, amountTotal -> {
            if (tvCreditAmt != null) {
                tvCreditAmt.setText("" + amountTotal.getCredit_amt());
                tvDebitAmt.setText("- " + amountTotal.getDebit_amt());
                // For example, credit 500 and debit 200 display "500", "- 200" and "= 300". Debit
                // 250 against credit 100 gives "= -150".
                final_totalamt = amountTotal.getCredit_amt() - amountTotal.getDebit_amt();
                tvTotalAmt.setText("= " + final_totalamt);
            }
        });

        // The popup is anchored to viewAnchor with right gravity. Item clicks reach
        // onMenuItemClick through the listener set below.
        popup = new PopupMenu(getContext(), viewAnchor, Gravity.RIGHT);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.option_client_details, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        tvCurrency.setText(MyApplication.getDefaultCurrency());

        Log.e(TAG, "sssss");

    }

    private void setDateText(Date txtDate) {
        tvDate.setText("" + dateFormat.format(txtDate));
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_amount_customer_details;
    }

    /**
     * One handler serves all nine views, and every id in the annotation needs a matching case.
     * ibWhatsappReminder and iv_pdf have no view fields and are reached only through this method.
     */
    @OnClick({R.id.ibBack, R.id.ibCall, R.id.ibOption, R.id.bt_view_trans, R.id.cvDate, R.id.bt_credit, R.id.bt_debit, R.id.ibWhatsappReminder, R.id.iv_pdf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibBack:
                activity.onBackPressed();
                break;
            case R.id.ibCall:
                // The call is placed only once the user has loaded and the permission check
                // passes. ACTION_CALL dials directly instead of opening the dialer.
                if (user != null && PermissionHandling.checkRequiredPermissions(activity)) {
                    startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + user.getMobile())));
                }
                break;
            case R.id.ibOption:
                popup.show();
                break;
            case R.id.bt_view_trans:

                showAllTransaction();
                break;
            case R.id.cvDate:
                selectDate();
                break;
            case R.id.bt_credit:
                // saveEntry treats type 0 as credit and any other value as debit.
                saveEntry(0);
                break;
            case R.id.bt_debit:
                saveEntry(1);
                break;
            case R.id.ibWhatsappReminder:
                // The reminder is sent only for a negative balance. For example, -150 sends a
                // message showing 150 through Math.abs. Zero or a positive balance shows "No Due".
                if (final_totalamt < 0) {
                    String msg = "Hello " + user.getFname() + "\nYour payment of " + MyApplication.getDefaultCurrency() + " " + Math.abs(final_totalamt) + " is pending.";
                    CustomIntent.intentWhatsappApi(getContext(), msg, user.getMobile());
                } else {
                    showToast("No Due");
                }
                break;
            case R.id.iv_pdf:
                generatePdf();
                break;

        }
    }

    private void selectDate() {
        // The picker always opens on today's date, not on the date chosen earlier.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day_f = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, year1, monthOfYear, dayOfMonth) -> {
            // The picker's month is zero-based, so it is shifted before formatting. Day and month
            // are zero-padded to match dd/MM/yyyy, so day 5 of month index 2 becomes "05/03/"
            // followed by the year.
            monthOfYear += 1;
            String st_month = "" + monthOfYear;
            String st_day = "" + dayOfMonth;
            if (monthOfYear < 10)
                st_month = "0" + monthOfYear;
            if (dayOfMonth < 10)
                st_day = "0" + dayOfMonth;
            String st_date = st_day + "/" + st_month + "/" + year1;
            tvDate.setText(st_date);
            try {
                date = dateFormat.parse(st_date);
            } catch (ParseException e) {
                e.printStackTrace();
                // If the text cannot be parsed, the entry date falls back to the current time
                // while the label keeps the picked text.
                date = Utils.getCurrentDateTime();
            }
        }, year, month, day_f);
        // Capping the picker at now means no future date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Validates the amount, puts it on the credit or debit side according to type, and inserts a
     * TransEntity dated with the date field. The outcome arrives asynchronously in the binder
     * callback.
     */
    private void saveEntry(int type) {
        int credit_amt, debit_amt;
        String amount = etAmount.getText().toString();
        String message = etMessage.getText().toString();
        // Empty input becomes "0", so it takes the same invalid-amount path as a typed zero, as do
        // zeros with extra digits and text that is not a whole number of at most nine digits.
        if (amount.equals(""))
            amount = "0";
        // The 1–9 digit limit keeps parseInt within int range, because 999,999,999 is below
        // 2,147,483,647.
        if (!amount.matches("\\d{1,9}") || Integer.parseInt(amount) == 0) {
            etAmount.requestFocus();
            showKeyboard();
            showToast(getActivity().getResources().getString(R.string.invalied_amount));
        } else {
            if (type == 0) {
                credit_amt = Integer.parseInt(amount);
                debit_amt = 0;
            } else {
                credit_amt = 0;
                debit_amt = Integer.parseInt(amount);
            }
            // The callback is registered before insert so it is in place when the id is reported.
            // An id of 0 counts as failure. Any other id is copied into entity, which is sent with
            // the client's name and mobile to the success screen.
            transRepository.setBinder(id -> {
                if (id != 0) {
                    entity.setId(id);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity", entity);
                    bundle.putString("name", user.getFname() + " " + user.getLname());
                    bundle.putString("mobile", user.getMobile());
                    navigateTo(R.id.transactionSuccessFragment, bundle);
                } else {
                    showToast(getActivity().getResources().getString(R.string.went_wrong));
                }
            });
            entity = new TransEntity(user_id, credit_amt, debit_amt, 0.0F, 0.0F, 0.0F, 0.0F, message, date);
            transRepository.insert(entity);
        }
    }


    /**
     * After confirmation, deletes all entries for user_id. The callback counts success only when
     * the reported id equals user.getId().
     */
    private void clearTransaction() {
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.do_you_really_want_to_clear_all_transaction))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(getString(R.string.this_action_cant_be_undone))
                .setPositiveButton(getString(R.string.delete), (dialog, which) -> {
                    transRepository.setBinder(id -> {
                        if (id == user.getId()) {
                            showToast(getActivity().getResources().getString(R.string.all_transaction_cleared_successfully));
                        } else {
                            showToast(getActivity().getResources().getString(R.string.went_wrong));
                        }
                    });
                    transRepository.deleteAll(user_id);
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

    private void deleteConfirm() {
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.do_you_really_want_to_delete))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(getString(R.string.this_action_cant_be_undone))
                .setPositiveButton(getString(R.string.delete), (dialog, which) -> {
                    // Status is set false on the loaded user before it goes to deleteTask. When
                    // the reported id matches, the screen is closed with onBackPressed.
                    user.setStatus(false);
                    userRepository.setBinder(id -> {
                        if (id == user.getId()) {
                            showToast(getActivity().getResources().getString(R.string.deleted));
                            activity.onBackPressed();
                        } else {
                            showToast(getActivity().getResources().getString(R.string.went_wrong));
                        }
                    });
                    userRepository.deleteTask(user);
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.all_transaction:
                showAllTransaction();
                break;
            case R.id.clear_transaction:
                clearTransaction();
                break;
            case R.id.delete:
                deleteConfirm();
                break;
            case R.id.edit:
                editTransaction();
                break;
            case R.id.generate_statement:
                generatePdf();
                break;
        }
        // Returning true marks every click as handled, including ids that match no case.
        return true;
    }

    private void generatePdf() {
        Bundle _bundle = new Bundle();
        // The statement and all-transactions screens receive the user under "user", while the edit
        // screen at editTransaction uses "data".
        _bundle.putSerializable("user", user);
        navigateTo(R.id.statementFragment, _bundle);
    }


    private void editTransaction() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", user);
        navigateTo(R.id.addClientFragment, bundle);
    }

    private void showAllTransaction() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        navigateTo(R.id.baseTransactionFragment, bundle);
    }
}
