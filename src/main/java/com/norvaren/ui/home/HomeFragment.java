/*
 * Drives the home screen: a searchable grid of users loaded from UserRepository in a persisted
 * sort order, and credit, debit and net totals for amount, gold and silver from TransRepository.
 * initializeComponent fixes the setup order: views are looked up, the lock prompt and sort popup
 * are prepared, then setBodyUI wires the adapter, observers, today's totals, the update check and
 * the search box. userObserver refills userArrayList, which the adapter shares, and a sort change
 * swaps the observed query. onResume reapplies the "fine_hide" preference, which onItemClick uses
 * to pick the detail screen, and onActivityResult handles the update flow and lock confirmation
 * results.
 */
package com.norvaren.ui.home;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.kv.mylibrary.R;
import com.norvaren.app_base.AppBaseFragment;
import com.norvaren.db.trans.FineTotal;
import com.norvaren.db.trans.TransRepository;
import com.norvaren.db.user.UserEntity;
import com.norvaren.db.user.UserRepository;
import com.norvaren.main.AppConstant;
import com.norvaren.main.MyApplication;
import com.norvaren.util.TimestampConverter;
import com.norvaren.util.Utils;
import com.norvaren.util.rating.RateMeDialog;
import com.norvaren.util.rating.RateMeDialogTimer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Also listens for sort popup clicks, so the chosen menu item id becomes the new sort order.
 */
public class HomeFragment extends AppBaseFragment implements PopupMenu.OnMenuItemClickListener {
    public  static final String TAG ="HomeFragment";
    private AppCompatActivity activity;
    private SearchView svUser;
    private RecyclerView rvClient;
    private TextView tvCreditAmt, tvDebitAmt, tvTotalAmt, tvCreditGold, tvDebitGold, tvTotalGold, tvCreditSilver, tvDebitSilver, tvTotalSilver;
    private LinearLayout llFine;
    //AppUpdate
    private AppUpdateManager appUpdateManager;
    /**
     * Request code for the flexible update flow, kept apart from AppConstant.APPLOGIN so
     * onActivityResult can tell the two results apart.
     */
    private int REQUEST_CODE_FLEXIBLE_UPDATE = 17300;
    private PopupMenu popup;
    private UserRepository userRepository;
    private TransRepository transRepository;
    /**
     * Id of the chosen sort menu item (1 to 4), persisted under "VIEW BY" and passed to
     * userRepository.getAll; values above 1 show the filter indicator.
     */
    private int sort_by;
    private boolean fine_hide;
    /**
     * Marker shown while a sort order other than item 1 is active.
     */
    private View viewFilterSelected;
    private ImageView ivFilter;

    private CustomGridAdapter customGridAdapter;
    /**
     * The users query the grid follows; a new sort order replaces it.
     */
    private LiveData<List<UserEntity>> users;
    /**
     * The one list instance handed to the adapter; userObserver clears and refills it in place so
     * the adapter keeps the same reference.
     */
    private ArrayList<UserEntity> userArrayList = new ArrayList<>();
    /**
     * Shared by every updateTotal call, so each totals query writes into the same text views.
     */
    private Observer<FineTotal> observer_total;


    @Override
    public int getLayoutResourceId() {
        return com.kv.ledgeraccountbook.R.layout.fragment_home;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Order matters: initView must run first because showSortOption anchors the popup on ivFilter
     * and setBodyUI uses the looked-up views.
     */
    @Override
    public void initializeComponent() {

        Utils.logd(TAG, "oncreate");

        setHeaderTitle(getString(R.string.app_name));

        activity = (AppCompatActivity) getActivity();
        initView();

        MyApplication.getPrefManager().putBoolean("olduser", true);
        showLockEnableDialog();
        showSortOption();
        setBodyUI();
        showRateDialog();

    }



    private void initView() {

        rvClient = getView().findViewById(com.kv.ledgeraccountbook.R.id.rv_client);
        tvCreditAmt = getView().findViewById(com.kv.ledgeraccountbook.R.id.tv_credit_amt);
        tvDebitAmt = getView().findViewById(com.kv.ledgeraccountbook.R.id.tv_debit_amt);
        tvTotalAmt = getView().findViewById(com.kv.ledgeraccountbook.R.id.tv_total_amt);
        tvCreditGold = getView().findViewById(com.kv.ledgeraccountbook.R.id.tv_credit_gold);
        tvDebitGold = getView().findViewById(com.kv.ledgeraccountbook.R.id.tv_debit_gold);
        tvTotalGold = getView().findViewById(com.kv.ledgeraccountbook.R.id.tv_total_gold);
        tvCreditSilver = getView().findViewById(com.kv.ledgeraccountbook.R.id.tv_credit_silver);
        tvDebitSilver = getView().findViewById(com.kv.ledgeraccountbook.R.id.tv_debit_silver);
        tvTotalSilver = getView().findViewById(com.kv.ledgeraccountbook.R.id.tv_total_silver);
        svUser = getView().findViewById(com.kv.ledgeraccountbook.R.id.svUser);
        viewFilterSelected = getView().findViewById(com.kv.ledgeraccountbook.R.id.view_filter_selected);
        llFine = getView().findViewById(com.kv.ledgeraccountbook.R.id.llFine);
        ivFilter = getView().findViewById(com.kv.ledgeraccountbook.R.id.ivFilter);
        // popup is read only when tapped, so it can be built later in showSortOption.
        ivFilter.setOnClickListener(view -> {
            popup.show();
        });
    }


    /**
     * Kept in a field so onMenuItemClick can remove this exact instance from the old query before
     * observing the new one; null lists are ignored.
     */
    final Observer userObserver = new Observer<List<UserEntity>>() {
        @Override
        public void onChanged(List<UserEntity> users) {
            if(users!=null){
                Utils.logd(TAG, "User "+new Gson().toJson(users));

                userArrayList.clear();
                userArrayList.addAll(users);
                if(customGridAdapter!=null)
                customGridAdapter.setData(userArrayList);

                // Item 1 is the most-recent order, so only a non-default choice shows the marker;
                // picking by name A-Z (id 3) shows it, returning to id 1 hides it.
                if(sort_by > 1){
                    viewFilterSelected.setVisibility(View.VISIBLE);
                }else {
                    viewFilterSelected.setVisibility(View.GONE);
                }
            }
        }
    };


    /**
     * The adapter is created before the first observe so the first emitted list lands in it, and
     * transRepository is assigned before updateTotal(0), which queries it.
     */
    private void setBodyUI() {

        customGridAdapter = new CustomGridAdapter(activity, userArrayList, HomeFragment.this);
        rvClient.setAdapter(customGridAdapter);

        sort_by = MyApplication.getPrefManager().getInt("VIEW BY");
        userRepository = new UserRepository(activity);
        users = userRepository.getAll(sort_by);
        users.observe(getViewLifecycleOwner(), userObserver);

        transRepository = new TransRepository(activity);


        observer_total = new Observer<FineTotal>() {
            @Override
            public void onChanged(FineTotal fineTotal) {
                Utils.logd(TAG, "Total "+new Gson().toJson(fineTotal));
                // Credit 500 and debit 200 show as "500", "- 200" and "= 300".
                tvCreditAmt.setText(fineTotal.getCredit_amt() + "");
                tvDebitAmt.setText("- " + fineTotal.getDebit_amt());
                int amtDiff = fineTotal.getCredit_amt() - fineTotal.getDebit_amt();
                tvTotalAmt.setText("= " + amtDiff);

                tvCreditGold.setText(fineTotal.getCredit_fine_gold() + "");
                tvDebitGold.setText("- " + fineTotal.getDebit_fine_gold());
                // Gold and silver totals are floats, so their net keeps the decimal part, while
                // the amount net is an int.
                float goldDiff = fineTotal.getCredit_fine_gold() - fineTotal.getDebit_fine_gold();
                tvTotalGold.setText("= " + goldDiff);

                tvCreditSilver.setText(fineTotal.getCredit_fine_silver() + "");
                tvDebitSilver.setText("- " + fineTotal.getDebit_fine_silver());
                float silverDiff = fineTotal.getCredit_fine_silver() - fineTotal.getDebit_fine_silver();
                tvTotalSilver.setText("= " + silverDiff);
            }
        };
        // Starts with period 0, which is today only.
        updateTotal(0);

        init();

        // Filters the grid on every keystroke; submit returns false so the SearchView keeps its
        // default submit handling.
        svUser.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (customGridAdapter != null) {
                    customGridAdapter.getFilter().filter(newText);
                }

                return true;
            }
        });

    }

    /**
     * Counts this start with RateMeDialogTimer before checking whether to show the prompt; any
     * exception is printed so a rating failure does not stop home setup.
     */
    private void showRateDialog() {
        try {

            RateMeDialogTimer.onStart(getContext());
            if (RateMeDialogTimer.shouldShowRateDialog(getContext(), 7, 10)) {
                RateMeDialog.Builder builder = new RateMeDialog.Builder("com.kv.ledgeraccountbook", getActivity().getResources().getString(R.string.app_name)).enableFeedbackByEmail("support@app.example");
                builder.build().show(getFragmentManager(), "plain-dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Period: 0 today, 1 yesterday, 2 last 7 days, 3 last 31 days, 4 from 2019-06-06
    private void updateTotal(final int i){
        // Builds an inclusive date range in yyyy-MM-dd. Any period not listed keeps both ends at
        // today. For period 2, fromDate is six days before today and toDate stays today, so seven
        // days including today are counted.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String fromDate = TimestampConverter.getTodayDate(sdf);
        String toDate = fromDate;

        switch (i) {
            case 1:
                fromDate = TimestampConverter.getYesterdayDate(sdf);
                toDate = fromDate;
                break;
            case 2:
                fromDate = TimestampConverter.getOtherDate(-6, sdf);
                break;
            case 3:
                // Thirty days back plus today gives the 31 days of period 3.
                fromDate = TimestampConverter.getOtherDate(-30, sdf);
                break;
            case 4:
                fromDate = "2019-06-06";
                break;
        }



        // Padding the ends to the day's first and last second makes the range cover whole days, so
        // entries late on the last day are still counted.
        String fromDate_c = fromDate + " 00:00:00";
        String toDate_c = toDate + " 23:59:59";

        Utils.logd(TAG, "Total Period "+i + " : "+fromDate_c + " "+toDate_c );

        // Each call observes a new query with the same observer_total, tied to the view's
        // lifecycle.
        transRepository.getTotal(fromDate_c, toDate_c, 0).observe(getViewLifecycleOwner(), observer_total);
    }


    /**
     * Asks the update service for update info asynchronously; only a successful response can start
     * the flexible update.
     */
    private void init() {
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // An update is requested only when one is available and the flexible type that
                // requestUpdate starts is allowed.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        // Request for into update here...
                        requestUpdate(appUpdateInfo);
                        Utils.logd(TAG, "Support in app update");
                    }
                }
                Utils.logd(TAG, "Support in app update"+appUpdateInfo.updateAvailability());
            }
        });


    }

    /**
     * Runs from onResume, so a change to the "fine_hide" preference made on another screen takes
     * effect when the user returns here; it also sets fine_hide for onItemClick.
     */
    private void reflectView() {
        MyApplication.getPrefManager().getBoolean("ad_view");

        if (MyApplication.getPrefManager().getBoolean("fine_hide")) {
            fine_hide = true;
            llFine.setVisibility(View.GONE);
        } else {
            fine_hide = false;
            llFine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the flexible update flow; its outcome returns to onActivityResult under
     * REQUEST_CODE_FLEXIBLE_UPDATE, and a failure to send the intent is only printed.
     */
    private void requestUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE_FLEXIBLE_UPDATE);
            Utils.logd(TAG, "startupdate");
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reflectView();
    }

    /**
     * Update outcomes are only logged; a successful lock confirmation stores "lockenabled", which
     * stops showLockEnableDialog from prompting again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FLEXIBLE_UPDATE){
            if (resultCode == RESULT_OK) {
                Utils.logd(TAG, "Update Accepted");
            } else if (resultCode == RESULT_CANCELED) {
                Utils.logd(TAG, "Update CANCELED");
            } else if (resultCode == RESULT_IN_APP_UPDATE_FAILED) {
                Utils.logd(TAG, "Update FAILED");
            }


        }else if(requestCode == AppConstant.APPLOGIN){
            if(resultCode == RESULT_OK){
                MyApplication.getPrefManager().putBoolean("lockenabled", true);
            }
        }
    }



    /**
     * Prompts until the user either completes the lock confirmation or declines, which stores
     * "locknotrequired"; tapping yes without completing the confirmation leaves both flags false,
     * so the prompt returns on the next start.
     */
    private void showLockEnableDialog() {
        if(!MyApplication.getPrefManager().getBoolean("lockenabled") && !MyApplication.getPrefManager().getBoolean("locknotrequired")) {
            View view = LayoutInflater.from(getContext()).inflate(com.kv.ledgeraccountbook.R.layout.dialog_enablelock, null);
            final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
            dialog.setView(view);
            // A transparent window background lets only the inflated layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View yes = view.findViewById(com.kv.ledgeraccountbook.R.id.yes);
            View no = view.findViewById(com.kv.ledgeraccountbook.R.id.no);
            yes.setOnClickListener(view1 -> {

                initLock();

                dialog.dismiss();
            });
            no.setOnClickListener(view1 -> {
                MyApplication.getPrefManager().putBoolean("locknotrequired", true);
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    /**
     * On API 23 and up only, starts the device credential confirmation when the device has a
     * secure lock and the intent is non-null; otherwise nothing happens and "lockenabled" stays
     * unset.
     */
    private void initLock() {

        String title = getActivity().getResources().getString(com.kv.ledgeraccountbook.R.string.unlock_khata);
        String descrription = getActivity().getResources().getString(com.kv.ledgeraccountbook.R.string.confirm_your_lock);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                KeyguardManager mKeyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
                Intent intent = mKeyguardManager.createConfirmDeviceCredentialIntent(title, descrription);
                if (mKeyguardManager.isDeviceSecure()) {
                    if (intent != null)
                        startActivityForResult(intent, AppConstant.APPLOGIN);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Position 0 opens the add-user screen; any other position opens the user's details with
     * customerId as "user_id", on the plain screen when fine_hide is set and on the fine screen
     * otherwise.
     */
    void onItemClick(int position, int customerId){

        if (position == 0) {

            navigateTo(com.kv.ledgeraccountbook.R.id.addClientFragment,null);

        } else {

            Bundle bundle = new Bundle();
            bundle.putInt("user_id",customerId);
            if (fine_hide)
                navigateTo(com.kv.ledgeraccountbook.R.id.viewClientDetailsFragment,bundle);
            else
                navigateTo(com.kv.ledgeraccountbook.R.id.viewClientDetailsForFineFragment,bundle);


        }

        // Empty SearchView
        new Handler().postDelayed(() -> svUser.setQuery("", false), 100);

    }


    private void showSortOption() {
        // Item ids 1 to 4 double as the sort values stored under "VIEW BY" and passed to
        // userRepository.getAll.
        popup = new PopupMenu(getContext(), ivFilter, Gravity.RIGHT);
        popup.setOnMenuItemClickListener(this);
        popup.getMenu().add(Menu.NONE, 1, 1, getResources().getString(com.kv.ledgeraccountbook.R.string.most_recent));
        popup.getMenu().add(Menu.NONE, 2, 2, getActivity().getResources().getString(com.kv.ledgeraccountbook.R.string.old_first));
        popup.getMenu().add(Menu.NONE, 3, 3, getActivity().getResources().getString(com.kv.ledgeraccountbook.R.string.by_name_az));
        popup.getMenu().add(Menu.NONE, 4, 4, getActivity().getResources().getString(com.kv.ledgeraccountbook.R.string.by_name_za));
    }


    /**
     * The old observer is removed before the new query is observed, so the grid never receives
     * lists from both orders.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        sort_by = item.getItemId();
        MyApplication.getPrefManager().putInt("VIEW BY", sort_by);
        users.removeObserver(userObserver);
        users = userRepository.getAll(sort_by);
        users.observe(getViewLifecycleOwner(), userObserver);

        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Copies the database file "database-name" byte for byte into a DBsaves folder under the
     * public Downloads directory, named with the current time in milliseconds; it returns at once
     * when detached and only prints errors.
     */
    protected void getBackup(){

        if(getActivity() == null)
            return;

        String DB_NAME = "database-name";

        String currentDBPath= getActivity().getDatabasePath(DB_NAME).toString();

        File direct =
                new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS) + "/DBsaves");

        // The millisecond suffix gives each backup its own file name, so earlier copies are kept.
        String backupDBPath= direct.getPath() + File.separator + "DBsave" + String.valueOf(System.currentTimeMillis());
        File backupDB = new File(backupDBPath);


        if(!direct.exists()) {
            direct.mkdirs();
        }

        try {
            backupDB.createNewFile();
            byte[] buffer = new byte[8192];
            OutputStream output = new FileOutputStream(backupDBPath);
            InputStream inputStream = new FileInputStream(currentDBPath);

            // Copies up to 8192 bytes per read until read returns -1 at end of file.
            int size = inputStream.read(buffer, 0, buffer.length);
            while (size > 0) {
                output.write(buffer,0, size);
                size = inputStream.read(buffer, 0, buffer.length);
            }
            output.flush();
            inputStream.close();
            output.close();

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
