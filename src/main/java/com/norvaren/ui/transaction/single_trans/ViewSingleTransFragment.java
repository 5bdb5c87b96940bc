/*
 * Shows one stored transaction and lets the user edit or delete it. initializeComponent binds the
 * fields with ButterKnife, requests a banner and has setBodyUI fill the screen from the
 * TransEntity passed in the arguments. The edit button unlocks the fields, the date card opens a
 * picker that rewrites the shared date field, and save validates the amount, writes credit or
 * debit from the toggle into the same entity and updates it through TransRepository. The options
 * popup offers delete after a confirmation dialog. Each repository call reports through a binder
 * callback set just before the call, which shows a toast and leaves the screen on success.
 */
package com.norvaren.ui.transaction.single_trans;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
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
import androidx.fragment.app.Fragment;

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
 * Implements the popup's item listener itself, so onMenuItemClick below receives the delete
 * option.
 */
public class ViewSingleTransFragment extends AppBaseFragment implements PopupMenu.OnMenuItemClickListener {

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
    @BindView(R.id.tv_idtxt)
    TextView tvIdtxt;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_date_txt)
    TextView tvDateTxt;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.iv_edit)
    ImageButton ivEdit;
    @BindView(R.id.ll_edit)
    RelativeLayout llEdit;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.cvDate)
    CircularRevealCardView cvDate;
    @BindView(R.id.et_amount)
    TextInputEditText etAmount;
    @BindView(R.id.il_amount)
    TextInputLayout ilAmount;
    @BindView(R.id.et_message)
    TextInputEditText etMessage;
    @BindView(R.id.il_message)
    TextInputLayout ilMessage;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.ll_middle)
    LinearLayout llMiddle;
    @BindView(R.id.adContainerView)
    FrameLayout adContainerView;
    @BindView(R.id.ibWhatsappReminder)
    ImageButton ibWhatsappReminder;
    @BindView(R.id.toggle_amount)
    ToggleSwitch toggleAmount;

    /**
     * Set by initializeComponent and released in onDestroy; null until binding has run.
     */
    Unbinder unbinder;

    private PopupMenu popup;

    private AppCompatActivity activity;

    /**
     * Loaded from the arguments; edits are written into this same object before update, so it
     * holds the new values whether or not the update succeeds.
     */
    private TransEntity transEntity;
    private TransRepository transRepository;

    /**
     * Date saved as created_at; it starts as the entity's own timestamp, so an untouched picker
     * keeps the original time of day, while a picked date parses to midnight of that day.
     */
    Date date;
    /**
     * df uses the default locale for the header; dateFormat pins English so the dd/MM/yyyy text
     * built by the picker parses back under the same pattern.
     */
    private DateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy h:mm a");
    private DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    private String TAG = "ViewSingleTransFineFragment";

    /**
     * Callers must put a Serializable TransEntity under the key "data"; setBodyUI casts it without
     * a check, so a missing or differently typed value fails there.
     */
    public static Fragment getInstance(Bundle bundle) {
        ViewSingleTransFragment fragment = new ViewSingleTransFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_amount_single_trans;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard skips unbinding when bind never ran.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void initializeComponent() {
        // Binding must come before setBodyUI, which reads the annotated fields.
        unbinder = ButterKnife.bind(this, getView());
        AdManager.loadBanner(getView(), TAG);
        setBodyUI();
    }

    private void setBodyUI() {
        ibCall.setVisibility(View.GONE);

        // The activity is cached for back navigation and as the repository and dialog context.
        activity = (AppCompatActivity) getActivity();
        transRepository = new TransRepository(activity);

        transEntity = (TransEntity) getArguments().getSerializable("data");
        tvTitle.setText(transEntity.getName());
        // Concatenating with an empty string turns the numeric id into text; setText with an int
        // argument would be taken as a string resource id.
        tvId.setText("" + transEntity.getId());
        Utils.logd(TAG, "" + transEntity.getCreated_at());
        tvDate.setText(df.format(transEntity.getCreated_at()).toUpperCase());
        date = transEntity.getCreated_at();
        setDateText(date);

        // A null message is shown as the word Nothing, so saving without editing stores Nothing as
        // the message.
        String message = transEntity.getMessage() == null ? "Nothing" : transEntity.getMessage();
        etMessage.setText(message);

        // A positive debit selects the debit amount and toggle position 1; anything else shows the
        // credit amount with position 0, so an entry with both amounts zero appears as credit 0.
        if (transEntity.getDebit_amt() > 0) {
            etAmount.setText("" + transEntity.getDebit_amt());
            toggleAmount.setCheckedPosition(1);
        } else {
            etAmount.setText("" + transEntity.getCredit_amt());
            toggleAmount.setCheckedPosition(0);
        }

        // The popup is built once and anchored to viewAnchor; ibOption only shows it.
        popup = new PopupMenu(getContext(), viewAnchor, Gravity.RIGHT);
        popup.getMenuInflater().inflate(R.menu.option_single_transction, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
    }

    private void setDateText(Date date) {
        tvDate1.setText("" + dateFormat.format(date));
    }

    @OnClick({R.id.ibBack, R.id.ibOption, R.id.iv_edit, R.id.cvDate, R.id.bt_save})
    public void onViewClicked(View view) {
        // Dispatch is by id because the binding forwards all five clickable views to this one
        // method.
        switch (view.getId()) {
            case R.id.ibBack:
                activity.onBackPressed();
                break;
            case R.id.ibOption:
                popup.show();
                break;
            case R.id.iv_edit:
                changeViewToEditAble();
                break;
            case R.id.cvDate:
                selectDate();
                break;
            case R.id.bt_save:
                updateTrans();
                break;
        }
    }

    private void selectDate() {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        Log.d("dddddd", year + " " + month + " " + day);
        DatePickerDialog datePickerDialog;
        // The callback only updates the label and the date field; nothing is stored until bt_save
        // runs updateTrans.
        datePickerDialog = new DatePickerDialog(getContext(), (view, year1, month1, dayOfMonth) -> {
            String monthString, dayString;
            // DatePicker months are zero-based, so the month is shifted before formatting: year
            // 2021, month 2, day 5 becomes 05/03/2021, matching dateFormat.
            month1++;
            monthString = (month1 < 10) ? "0" + month1 : "" + month1;
            dayString = (dayOfMonth < 10) ? "0" + dayOfMonth : "" + dayOfMonth;

            String selectedDate = dayString + "/" + monthString + "/" + year1;

            tvDate1.setText(selectedDate);

            try {
                date = dateFormat.parse(selectedDate);
            } catch (ParseException e) {
                e.printStackTrace();
                // If parsing fails, the save date falls back to the current date and time while
                // the label still shows the picked text.
                date = Utils.getCurrentDateTime();
            }
        }, year, month, day);
        // Days after today cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private void updateTrans() {

        String sAmount = etAmount.getText().toString();
        String sMessage = etMessage.getText().toString();

        // An empty field counts as "0" and is rejected below, as is any zero and any text that is
        // not a whole number of at most nine digits.
        if (sAmount.equals("")) sAmount = "0";

        // The nine-digit cap keeps Integer.parseInt within int range: the largest accepted value,
        // 999999999, is below 2147483647, and a ten-digit entry is rejected before parsing.
        if (!sAmount.matches("\\d{1,9}") || Integer.parseInt(sAmount) == 0) {
            etAmount.requestFocus();
            showKeyboard();
            showToast(getActivity().getResources().getString(R.string.invalied_fine_amount));
        } else {

            int credit_amt = 0, debit_amt = 0;
            int toggleAmountInt = toggleAmount.getCheckedPosition();

            // Position 0 stores the amount as credit and position 1 as debit, while the other side
            // stays 0; for example, 250 at position 1 saves debit 250 and credit 0.
            if (toggleAmountInt == 0) { //give credit
                credit_amt = Integer.parseInt(sAmount);
            } else if (toggleAmountInt == 1) { //Recv
                debit_amt = Integer.parseInt(sAmount);
            }

            // to remove all other irrelevant balances
            transEntity.setCredit_amt(credit_amt);
            // Fine gold on both sides is zeroed so the saved entry carries only the amount entered
            // on this screen.
            transEntity.setCredit_fine_gold(0);

            transEntity.setDebit_amt(debit_amt);
            transEntity.setDebit_fine_gold(0);

            transEntity.setMessage(sMessage);
            transEntity.setCreated_at(date);// change date to updated date

            // The binder is set before update so the callback is in place when the repository
            // answers; any nonzero result counts as success and closes the screen.
            transRepository.setBinder(result -> {
                if (result != 0) {
                    showToast(getActivity().getResources().getString(R.string.entry_updated));
                    activity.onBackPressed();
                } else {
                    showToast(getActivity().getResources().getString(R.string.went_wrong));
                }
            });
            transRepository.update(transEntity);
        }
    }

    /**
     * Only the date card, amount and message become editable, and the edit button is swapped for
     * save.
     */
    private void changeViewToEditAble() {

        cvDate.setVisibility(View.VISIBLE);

        etAmount.setEnabled(true);
        etMessage.setEnabled(true);

        ivEdit.setVisibility(View.GONE);
        btSave.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.clear_transaction:
                clearTransaction();
                break;
        }
        // Returning true marks every item click as handled, including ids this switch ignores.
        return true;
    }

    private void clearTransaction() {
        // Deletion waits for confirmation; the negative button has no listener and just closes the
        // dialog.
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.do_you_want_to_delete_this_transaction))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(getString(R.string.this_action_cant_be_undone))
                .setPositiveButton(getString(R.string.delete), (dialog, which) -> {
                    transRepository.setBinder(result -> {
                        // Success here means the result equals the entity's id, unlike update,
                        // which accepts any nonzero result.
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
}
