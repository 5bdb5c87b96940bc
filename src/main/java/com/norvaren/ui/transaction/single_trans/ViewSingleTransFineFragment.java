/*
 * Shows one stored ledger transaction, with its cash amount and its gold and silver fine weights,
 * and lets the user edit, save or delete it through TransRepository. initializeComponent binds the
 * views, loads a banner and calls setBodyUI, which reads the TransEntity from the "data" argument,
 * fills every field and toggle, and wires up the popup menu, text watchers and toggle listeners.
 * Each toggle decides whether its value is stored as credit (position 0) or debit (position 1).
 * The watchers recompute fine weight from gross weight and touch while the user types. updateTrans
 * validates the fields and writes them back into the same entity, and the popup's clear item leads
 * to a confirmed delete; both repository calls report back through a binder callback that is set
 * just before the call.
 */
package com.norvaren.ui.transaction.single_trans;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.norvaren.util.AdManager;
import com.norvaren.util.Utils;
import com.llollox.androidtoggleswitch.widgets.ToggleSwitch;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as its own popup menu listener and toggle listener, so menu picks and toggle changes both
 * come back to this fragment.
 */
public class ViewSingleTransFineFragment extends AppBaseFragment implements PopupMenu.OnMenuItemClickListener, ToggleSwitch.OnChangeListener {

    @BindView(R.id.ibBack)
    ImageButton ibBack;
    @BindView(R.id.ibCall)
    ImageButton ibCall;

    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_idtxt)
    TextView tvIdtxt;


    @BindView(R.id.ll_edit)
    RelativeLayout llEdit;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    /**
     * Set by ButterKnife.bind in initializeComponent; onDestroyView releases it only when it is
     * non-null.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.ll_fine)
    LinearLayout llFine;
    @BindView(R.id.viewAnchor)
    View viewAnchor;
    @BindView(R.id.ibOption)
    ImageButton ibOption;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.cLToolbar)
    ConstraintLayout cLToolbar;
    /**
     * df gives the long header date in the default locale. dateFormat is used both to show the
     * editable date and to parse the picker's text back, so the shown text and the parsed value
     * always share the dd/MM/yyyy pattern.
     */
    private DateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy h:mm a");
    private DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    private TransRepository transRepository;
    private TransEntity transEntity;
    private PopupMenu popup;
    private AppCompatActivity activity;
    /**
     * The value saved as created_at. It starts as the entity's own timestamp and is replaced by
     * the picker result, which is midnight of the chosen day because only day, month and year are
     * parsed.
     */
    Date date;
    private String TAG = "ViewSingleTransFineFragment";
    @BindView(R.id.cvDate)
    CircularRevealCardView cvDate;
    @BindView(R.id.iv_edit)
    ImageButton ivEdit;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.toggle_gold)
    ToggleSwitch toggleGold;
    @BindView(R.id.toggle_silver)
    ToggleSwitch toggleSilver;

    @BindView(R.id.ibWhatsappReminder)
    ImageButton ibWhatsappReminder;

    @BindView(R.id.toggle_amount)
    ToggleSwitch toggleAmount;
    @BindView(R.id.ibUserImage)
    ImageButton ibUserImage;


    @BindView(R.id.ll_middle)
    LinearLayout llMiddle;
    @BindView(R.id.cvMoney)
    CircularRevealCardView cvMoney;
    @BindView(R.id.et_amount)
    TextInputEditText etAmount;
    @BindView(R.id.il_amount)
    TextInputLayout ilAmount;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.cvMessage)
    CircularRevealCardView cvMessage;
    @BindView(R.id.et_message)
    TextInputEditText etMessage;
    @BindView(R.id.il_message)
    TextInputLayout ilMessage;
    @BindView(R.id.ll1Gold)
    LinearLayout ll1Gold;
    @BindView(R.id.cvGold)
    CircularRevealCardView cvGold;
    @BindView(R.id.et_fineGold)
    TextInputEditText etFineGold;
    @BindView(R.id.il_fineGold)
    TextInputLayout ilFineGold;
    @BindView(R.id.tvExpandGold)
    TextView tvExpandGold;
    @BindView(R.id.ll2Gold)
    LinearLayout ll2Gold;
    @BindView(R.id.et_tounchGold)
    TextInputEditText etTounchGold;
    @BindView(R.id.il_tounchGold)
    TextInputLayout ilTounchGold;
    @BindView(R.id.et_grossGold)
    TextInputEditText etGrossGold;
    @BindView(R.id.il_grossGold)
    TextInputLayout ilGrossGold;

    @BindView(R.id.ll_fine_Silver)
    LinearLayout llFineSilver;
    @BindView(R.id.et_fine_Silver)
    TextInputEditText etFineSilver;
    @BindView(R.id.il_fine_Silver)
    TextInputLayout ilFineSilver;
    @BindView(R.id.tvExpandSilver)
    TextView tvExpandSilver;
    @BindView(R.id.ll1Silver)
    LinearLayout ll1Silver;
    @BindView(R.id.et_tounch_Silver)
    TextInputEditText etTounchSilver;
    @BindView(R.id.il_tounch_Silver)
    TextInputLayout ilTounchSilver;
    @BindView(R.id.et_gross_Silver)
    TextInputEditText etGrossSilver;
    @BindView(R.id.il_gross_Silver)
    TextInputLayout ilGrossSilver;
    @BindView(R.id.cvSilver)
    CircularRevealCardView cvSilver;
    @BindView(R.id.tv_date_txt)
    TextView tvDateTxt;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll2Silver)
    LinearLayout ll2Silver;

    @BindView(R.id.adContainerView)
    FrameLayout adContainerView;

    /**
     * Fades alpha from 0 to 1. setBodyUI turns it into a blink on the edit button, and
     * changeViewToEditAble cancels it.
     */
    Animation anim = new AlphaAnimation(0.0f, 1.0f);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound when the view itself is destroyed.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Needs the views to be bound already, and the arguments must hold a TransEntity under "data";
     * every field below is filled from that one object.
     */
    private void setBodyUI() {
        ibCall.setVisibility(View.GONE);
        activity = (AppCompatActivity) getActivity();
        transRepository = new TransRepository(activity);

        transEntity = (TransEntity) getArguments().getSerializable("data");

        tvTitle.setText(transEntity.getName());
        tvId.setText("" + transEntity.getId());
        tvDate.setText(df.format(transEntity.getCreated_at()).toUpperCase());
        date = transEntity.getCreated_at();
        tvDate1.setText("" + dateFormat.format(date));

        // A null message is shown as "Nothing". updateTrans saves whatever the field holds, so an
        // untouched null message is stored as "Nothing".
        String msg = transEntity.getMessage() == null ? "Nothing" : transEntity.getMessage();
        etMessage.setText(msg);

        // Only one side of each pair is shown. A positive debit wins; otherwise the credit is
        // shown, even when it is 0. Example: debit 0 and credit 500 gives "500" with the toggle at
        // position 0.
        if (transEntity.getDebit_amt() > 0) {
            etAmount.setText("" + transEntity.getDebit_amt());
            toggleAmount.setCheckedPosition(1);
        } else {
            etAmount.setText("" + transEntity.getCredit_amt());
            toggleAmount.setCheckedPosition(0);
        }

        if (transEntity.getDebit_fine_gold() > 0) {
            etFineGold.setText("" + transEntity.getDebit_fine_gold());
            toggleGold.setCheckedPosition(1);
        } else {
            etFineGold.setText("" + transEntity.getCredit_fine_gold());
            toggleGold.setCheckedPosition(0);
        }
        etTounchGold.setText("" + transEntity.getTonch_gold());
        etGrossGold.setText("" + transEntity.getGross_weight_gold());


        if (transEntity.getDebit_fine_silver() > 0) {
            etFineSilver.setText("" + transEntity.getDebit_fine_silver());
            toggleSilver.setCheckedPosition(1);
        } else {
            etFineSilver.setText("" + transEntity.getCredit_fine_silver());
            toggleSilver.setCheckedPosition(0);
        }
        etTounchSilver.setText("" + transEntity.getTonch_silver());
        etGrossSilver.setText("" + transEntity.getGross_weight_silver());


        popup = new PopupMenu(getContext(), viewAnchor, Gravity.RIGHT);
        popup.getMenuInflater().inflate(R.menu.option_single_transction, popup.getMenu());
        popup.setOnMenuItemClickListener(this);

        // The watchers are attached after the fields are filled, so the stored fine values appear
        // as saved and are not recomputed. Later edits to gross or touch overwrite the fine field.
        etGrossGold.addTextChangedListener(goldwatcher);
        etTounchGold.addTextChangedListener(goldwatcher);
        etGrossSilver.addTextChangedListener(silverwatcher);
        etTounchSilver.addTextChangedListener(silverwatcher);


        // A 50 ms fade that starts after 20 ms, reverses and repeats forever makes the edit button
        // blink until edit mode starts.
        anim.setDuration(50); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        ivEdit.startAnimation(anim);

        // These listeners only hide the keyboard. The toggle positions are read later, in
        // updateTrans.
        toggleGold.setOnChangeListener(this);
        toggleSilver.setOnChangeListener(this);
        toggleAmount.setOnChangeListener(this);


    }


    /**
     * Routes each bound click: back leaves the screen, edit unlocks the inputs, save validates and
     * updates, option opens the popup, and the date card opens the picker.
     */
    @OnClick({R.id.ibBack, R.id.iv_edit, R.id.bt_save, R.id.ibOption, R.id.cvDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibBack:
                activity.onBackPressed();
                break;
            case R.id.iv_edit:
                changeViewToEditAble();
                break;

            case R.id.bt_save:
                updateTrans();
                break;
            case R.id.ibOption:
                popup.show();
                break;
            case R.id.cvDate:
                selectDate();
                break;
        }
    }

    /**
     * Seeds the picker with the current date value. Calendar.MONTH is zero-based, which is why the
     * callback adds one before formatting.
     */
    private void selectDate() {

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        Log.d("dddddd", year + " " + month + " " + day);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                (view, year1, monthOfYear, dayOfMonth) -> {

                    String date_txt = "";
                    // Example: monthOfYear 2 and dayOfMonth 5 become "05/03/" plus the year,
                    // zero-padded to match dateFormat.
                    monthOfYear++;
                    String m = monthOfYear < 10 ? "0" + monthOfYear : "" + monthOfYear;
                    String d = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                    date_txt += d + "/" + m + "/" + year1;
                    tvDate1.setText(date_txt);
                    try {
                        // If parsing fails, the current date and time are used instead, so date is
                        // never left unset.
                        date = dateFormat.parse(date_txt);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        date = Utils.getCurrentDateTime();
                    }

                }, year, month, day);

        // Caps the picker at the present moment, so no future day can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        datePickerDialog.show();

    }

    /**
     * Blank fields become "0", and the checks run from top to bottom, so only the first bad field
     * is flagged. If all pass, the values are parsed, split into credit or debit by the toggles,
     * written into transEntity, and handed to the repository.
     */
    private void updateTrans() {
        String message = etMessage.getText().toString();
        String amount = etAmount.getText().toString();
        amount = amount.equals("") ? "0" : amount;

        String fineGold = etFineGold.getText().toString();
        String touchGold = etTounchGold.getText().toString();
        String grossGold = etGrossGold.getText().toString();

        fineGold = fineGold.equals("") ? "0" : fineGold;
        touchGold = touchGold.equals("") ? "0" : touchGold;
        grossGold = grossGold.equals("") ? "0" : grossGold;


        String FineSilver = etFineSilver.getText().toString();
        String touchSilver = etTounchSilver.getText().toString();
        String grossSilver = etGrossSilver.getText().toString();

        FineSilver = FineSilver.equals("") ? "0" : FineSilver;
        touchSilver = touchSilver.equals("") ? "0" : touchSilver;
        grossSilver = grossSilver.equals("") ? "0" : grossSilver;

        // A lone "." passes the empty check but would make Float.parseFloat throw, as would an
        // amount that is not a whole number of at most nine digits for Integer.parseInt. They are
        // caught here before any parsing, and only the first offending field is flagged.
        if (!amount.matches("\\d{1,9}")) {
            etAmount.requestFocus();
            etAmount.setError(getString(R.string.invalied_amount));
            showKeyboard();
        } else if (fineGold.equals(".")) {
            etFineGold.requestFocus();
            etFineGold.setError(getString(R.string.invalid_fine));
            showKeyboard();
        } else if (touchGold.equals(".")) {
            etTounchGold.requestFocus();
            etTounchGold.setError(getString(R.string.invalid_tonch));
            showKeyboard();
        } else if (grossGold.equals(".")) {
            etGrossGold.requestFocus();
            etGrossGold.setError(getString(R.string.invalid_fine));
            showKeyboard();
        } else if (FineSilver.equals(".")) {
            etFineSilver.requestFocus();
            etFineSilver.setError(getString(R.string.invalid_fine));
            showKeyboard();
        } else if (touchSilver.equals(".")) {
            etTounchSilver.requestFocus();
            etTounchSilver.setError(getString(R.string.invalid_tonch));
            showKeyboard();
        } else if (grossSilver.equals(".")) {
            etGrossSilver.requestFocus();
            etGrossSilver.setError(getString(R.string.invalid_fine));
            showKeyboard();
        } else {

            // The unchosen side stays 0, so the saved entity has at most one nonzero amount.
            // Example: 250 with the toggle at position 1 stores debit 250 and credit 0.
            int creditamount = 0;
            int deditamount = 0;
            int CheckedPosition = toggleAmount.getCheckedPosition();
            if (CheckedPosition == 0) {
                creditamount = Integer.parseInt(amount);
            } else {
                deditamount = Integer.parseInt(amount);
            }

            // Gross and touch are stored as typed. The fine value is not recomputed here; it is
            // whatever the fine field holds, either typed or written by a watcher.
            float grossWeightGold = Float.parseFloat(grossGold);
            float tonchGold = Float.parseFloat(touchGold);

            float gcredit_fine = 0.0f;
            float gdebit_fine = 0.0f;
            CheckedPosition = toggleGold.getCheckedPosition();
            if (CheckedPosition == 0) {
                gcredit_fine = Float.parseFloat(fineGold);
            } else {
                gdebit_fine = Float.parseFloat(fineGold);
            }

            float grossWeightSilver = Float.parseFloat(grossSilver);
            float tonchSilver = Float.parseFloat(touchSilver);

            float credit_fine_silver = 0.0f;
            float debit_fine_silver = 0.0f;
            CheckedPosition = toggleSilver.getCheckedPosition();
            if (CheckedPosition == 0) {
                credit_fine_silver = Float.parseFloat(FineSilver);
            } else {
                debit_fine_silver = Float.parseFloat(FineSilver);
            }

            transEntity.setCredit_amt(creditamount);
            transEntity.setDebit_amt(deditamount);
            transEntity.setMessage(message);
            transEntity.setCreated_at(date);
            transEntity.setCredit_fine_gold(gcredit_fine);
            transEntity.setDebit_fine_gold(gdebit_fine);
            transEntity.setGross_weight_gold(grossWeightGold);
            transEntity.setTonch_gold(tonchGold);
            transEntity.setCredit_fine_silver(credit_fine_silver);
            transEntity.setDebit_fine_silver(debit_fine_silver);
            transEntity.setGross_weight_silver(grossWeightSilver);
            transEntity.setTonch_silver(tonchSilver);

            // The binder is set before update so the callback is in place when the result arrives.
            // Any nonzero result counts as success and closes the screen; zero shows an error
            // toast and keeps the screen open.
            transRepository.setBinder(result -> {
                if (result != 0) {
                    showToast(getString(R.string.entry_updated));
                    activity.onBackPressed();
                } else {
                    showToast(getString(R.string.went_wrong));
                }

            });
            transRepository.update(transEntity);
        }

    }

    /**
     * Stops the blink, shows the date card and save button in place of the edit button, and
     * enables every text input. The toggles are not changed here.
     */
    private void changeViewToEditAble() {
        anim.cancel();
        cvDate.setVisibility(View.VISIBLE);
        etAmount.setEnabled(true);
        etMessage.setEnabled(true);
        ivEdit.setVisibility(View.GONE);
        btSave.setVisibility(View.VISIBLE);

        etFineGold.setEnabled(true);
        etGrossGold.setEnabled(true);
        etTounchGold.setEnabled(true);

        etFineSilver.setEnabled(true);
        etGrossSilver.setEnabled(true);
        etTounchSilver.setEnabled(true);

    }


    /**
     * Asks for confirmation first. After deleteTask, success is judged only by the result
     * equalling the entity's id; any other result shows an error and keeps the screen open.
     */
    private void clearTransaction() {

        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.do_you_want_to_delete_this_transaction))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(getString(R.string.this_action_cant_be_undone))
                .setPositiveButton(getString(R.string.delete), (dialog, which) -> {

                    transRepository.setBinder(result -> {
                        if (result == transEntity.getId()) {
                            showToast(getActivity().getResources().getString(R.string.transaction_deleted_successfully));
                            activity.onBackPressed();
                        } else {
                            showToast(getActivity().getResources().getString(R.string.went_wrong));
                        }
                    });
                    transRepository.deleteTask(transEntity);
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Only the clear item does anything, but true is returned for every item, marking it as
     * handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.clear_transaction) {
            clearTransaction();
        }
        return true;
    }

    TextWatcher silverwatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {

            updateSilverTounchValue();

        }
    };


    /**
     * Computes fine = gross × touch / 100. A touch that is blank, "." or "0" counts as 100, so the
     * fine equals the gross. Example: gross 10 and touch 91.6 give about 9.16.
     */
    private void updateSilverTounchValue() {
        String touchSilver = etTounchSilver.getText().toString();
        String weightSilver = etGrossSilver.getText().toString();


        touchSilver = touchSilver.equals("") || touchSilver.equals(".") || touchSilver.equals("0") ? "100" : touchSilver;
        weightSilver = weightSilver.equals("") || weightSilver.equals(".") ? "0" : weightSilver;

        // Only the literal "0" returns early here. Input such as "0.0" goes through the formula,
        // gives 0, and is cleared by the fine > 0 check below.
        if (weightSilver.equals("0")) {
            etFineSilver.setText("");
            return;
        }

        float fine = Float.parseFloat(weightSilver) * Float.parseFloat(touchSilver) / 100;
        if (fine > 0)
            etFineSilver.setText("" + fine);
        else
            etFineSilver.setText("");


    }

    TextWatcher goldwatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {

            updateGoldTounchValue();

        }
    };

    /**
     * Uses the same formula as the silver version but has no early return. A zero gross still ends
     * with an empty fine field through the fine > 0 check. Example: gross 12 with a blank touch
     * gives 12.0.
     */
    private void updateGoldTounchValue() {

        String touch = etTounchGold.getText().toString();
        String weight = etGrossGold.getText().toString();


        touch = touch.equals("") || touch.equals(".") || touch.equals("0") ? "100" : touch;
        weight = weight.equals("") || weight.equals(".") ? "0" : weight;
        float fine = Float.parseFloat(weight) * Float.parseFloat(touch) / 100;
        if (fine > 0)
            etFineGold.setText("" + fine);
        else
            etFineGold.setText("");

    }

    /**
     * Fires for all three toggles. Hiding the keyboard keeps it from covering the form after a
     * credit/debit switch.
     */
    @Override
    public void onToggleSwitchChanged(int i) {
        hideKeyboard();
    }


    /**
     * Binding must happen before setBodyUI, which touches the views. getView must already be
     * non-null here, so this runs only after the layout exists.
     */
    @Override
    public void initializeComponent() {
        unbinder = ButterKnife.bind(this, getView());
        AdManager.loadBanner(getView(), TAG);
        setBodyUI();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_fine_single_trans;
    }


}
