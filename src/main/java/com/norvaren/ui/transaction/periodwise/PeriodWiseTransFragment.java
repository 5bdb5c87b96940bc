/*
 * Shows a statement for one user over a chosen period: it turns a period code from the fragment
 * arguments into a start and end day, then observes two repository queries over that range. One
 * query fills the credit, debit and net totals; the other fills the transaction list.
 * initializeComponent drives everything in order: it reads arguments, binds views, wires the
 * search box, and only then starts the queries, because their observers write into the bound
 * views. The search box filters through whichever adapter the list observer built most recently. A
 * preference read at construction decides whether gold and silver totals are shown and filled.
 */
package com.norvaren.ui.transaction.periodwise;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kv.ledgeraccountbook.R;
import com.norvaren.app_base.AppBaseFragment;
import com.norvaren.db.trans.FineTotal;
import com.norvaren.db.trans.TransEntity;
import com.norvaren.db.trans.TransRepository;
import com.norvaren.db.user.UserEntity;
import com.norvaren.main.MyApplication;
import com.norvaren.ui.transaction.tab1_trans.TransactionAdapter;
import com.norvaren.util.AdManager;
import com.norvaren.util.TimestampConverter;
import com.norvaren.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PeriodWiseTransFragment extends AppBaseFragment {
    private final String TAG = "PeriodWiseTransFragment";
    private AppCompatActivity activity;
    private TransRepository transRepository;
    private UserEntity user;
    private String name;
    private ArrayList<TransEntity> arrayListtrans = new ArrayList<>();
    int data_for;
    private String custom_date;
    TextView tvCreditAmt, tvDebitAmt, tvTotalAmt,
            tvCreditGold, tvDebitGold, tvTotalGold,
            tvCreditSilver, tvDebitSilver, tvTotalSilver;
    SearchView svUser;
    RecyclerView rvClient;
    /**
     * Read once when the fragment is created; initView and the totals observer both branch on it,
     * so when true the gold and silver TextViews stay null and are never touched.
     */
    boolean metal_hide = MyApplication.getPrefManager().getBoolean("fine_hide");
    LinearLayout ll_fine_total;
    FrameLayout adContainerView;
    Bundle bundle = new Bundle();

    /**
     * Stays 0 when the arguments carry no user or a null user, and the queries still run with that
     * id.
     */
    private int user_id;

    /**
     * Uses getView(), so it may only run once the fragment's view exists.
     */
    private void initView() {
        tvCreditAmt = getView().findViewById(R.id.tv_credit_amt);
        tvDebitAmt = getView().findViewById(R.id.tv_debit_amt);
        tvTotalAmt = getView().findViewById(R.id.tv_total_amt);

        svUser = getView().findViewById(R.id.svUser);
        rvClient = getView().findViewById(R.id.rv_client);

        adContainerView = getView().findViewById(R.id.adContainerView);

         ll_fine_total = getView().findViewById(R.id.ll_fine_total);
        if (metal_hide) {
            ll_fine_total.setVisibility(View.GONE);
        }else {
            ll_fine_total.setVisibility(View.VISIBLE);
            tvCreditGold = getView().findViewById(R.id.tv_credit_gold);
            tvDebitGold = getView().findViewById(R.id.tv_debit_gold);
            tvTotalGold = getView().findViewById(R.id.tv_total_gold);

            tvCreditSilver = getView().findViewById(R.id.tv_credit_silver);
            tvDebitSilver = getView().findViewById(R.id.tv_debit_silver);
            tvTotalSilver = getView().findViewById(R.id.tv_total_silver);
        }

    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_fine_periodwise_trans;
    }

    /**
     * Period codes: 1 is yesterday only, 2 is today minus 6 through today (seven days), 3 is today
     * minus 30 through today, 4 runs from a fixed start day to today, and 5 is the single custom
     * day. Any other code leaves both ends at today.
     */
    private void updateTotalAndTransaction(int period) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String currentdate = TimestampConverter.getTodayDate(sdf);
        String end_date = currentdate;
        String start_date = currentdate;
        switch (period){
            case 1:
                start_date = TimestampConverter.getYesterdayDate(sdf);
                end_date = start_date;
                break;
            case 2:
                start_date = TimestampConverter.getOtherDate(-6,sdf);
                end_date = currentdate;
                break;
            case 3:
                start_date = TimestampConverter.getOtherDate(-30,sdf);
                end_date = currentdate;
                break;
            case 4:
                start_date = "2019-06-06";
                end_date = currentdate;
                break;
            case 5:
                SimpleDateFormat givenformat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                try {
                    start_date = sdf.format(givenformat.parse(custom_date));
                    // If custom_date does not parse as dd/MM/yyyy, the exception is only printed
                    // and both ends stay at today.
                    end_date = start_date;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

        }

        // Appending day-start and day-end times makes both end days inclusive; for period 2 on
        // 2024-01-10 the range is "2024-01-04 00:00:00" to "2024-01-10 23:59:59".
        String fromNewDate = start_date + " 00:00:00";
        String toNewDate = end_date + " 23:59:59";

        Utils.logd(TAG,"Total Period "+period+" : "+fromNewDate+" "+toNewDate);

        // Each call registers new observers tied to this view's lifecycle. Both observers write
        // into views, so initView must already have run.
        transRepository.getTotal(fromNewDate, toNewDate, user_id).observe(getViewLifecycleOwner(),
                new Observer<FineTotal>() {
            @Override
            public void onChanged(FineTotal total_entity) {
                tvCreditAmt.setText(""+total_entity.getCredit_amt());
                tvDebitAmt.setText("- "+total_entity.getDebit_amt());
                // The amount net is computed in int (credit 500, debit 200 shows "= 300"), while
                // the gold and silver nets below are floats.
                int amtVal = total_entity.getCredit_amt() - total_entity.getDebit_amt();
                tvTotalAmt.setText("= "+amtVal);

                if (!metal_hide) {
                    tvCreditGold.setText("" + total_entity.getCredit_fine_gold());
                    tvDebitGold.setText("- " + total_entity.getDebit_fine_gold());
                    float goldVal = total_entity.getCredit_fine_gold() - total_entity.getDebit_fine_gold();
                    tvTotalGold.setText("= " + goldVal);

                    tvCreditSilver.setText("" + total_entity.getCredit_fine_silver());
                    tvDebitSilver.setText("- " + total_entity.getDebit_fine_silver());
                    float silValue = total_entity.getCredit_fine_silver() - total_entity.getDebit_fine_silver();
                    tvTotalSilver.setText("= " + silValue);
                }

            }
        });

        transRepository.getStatementDesc(fromNewDate, toNewDate, user_id).observe(getViewLifecycleOwner(), new Observer<List<TransEntity>>() {
            @Override
            public void onChanged(List<TransEntity> transEntities) {
                Log.d(TAG, "list "+new Gson().toJson(transEntities));
                // The shared list is refilled in place and a new adapter is built on every
                // emission, so the search listener always filters the latest data.
                arrayListtrans.clear();
                arrayListtrans.addAll(transEntities);
                transactionAdapter = new TransactionAdapter(activity, arrayListtrans,name);
                rvClient.setAdapter(transactionAdapter);

            }
        });
    }

    /**
     * Null until the first list emission arrives, which is why the search listener checks it.
     */
    private TransactionAdapter transactionAdapter;
    @Override
    public void initializeComponent() {
        activity = (AppCompatActivity) getActivity();
        transRepository = new TransRepository(activity);
        // Arguments: "data_for" holds the period code, "user" a serialized UserEntity, and "date"
        // a dd/MM/yyyy day read only for custom periods.
        if (getArguments() != null) {
            data_for = getArguments().getInt("data_for");
            if(getArguments().containsKey("user")){
                user = (UserEntity) getArguments().getSerializable("user");
                if(user!=null){
                    bundle.putSerializable("user", user);
                    name = user.getFname()+" "+user.getLname();
                    user_id = user.getId();
                }
            }
            // Only code 5 uses the custom date in the switch; higher codes read it but fall to the
            // default range of today.
            if(data_for > 4){
                custom_date = getArguments().getString("date");
            }
        }

        setHeaderTitle(getActivity().getResources().getString(R.string.period_wise_statement));
        // Must run before updateTotalAndTransaction, whose observers set text on these views.
        initView();
        AdManager.loadBanner(getView(),TAG);


        svUser.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView handle submit itself; filtering happens on
                // each text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Typing before the first list emission is ignored because no adapter exists yet.
                if (transactionAdapter != null)
                    transactionAdapter.getFilter().filter(query);
                return true;
            }
        });

        // Runs the queries once for the argument's period code; the observers then keep the views
        // updated while the view lifecycle lasts.
        updateTotalAndTransaction(data_for);
    }
}
