/*
 * Shows a user's ledger totals as five summary cards (today, yesterday, the last seven days, the
 * last 31 days and all time) and a per-day list, all fed by LiveData queries from TransRepository.
 * initializeComponent reads the user from the arguments. It then calls initRepository, which
 * registers one observer per period through updateTotal and one observer for the day-wise list,
 * and finally looks up the views. The metal_hide preference, read once when the fragment is built,
 * picks the layout, the day-wise query and the adapter: amounts only, or amounts with gold and
 * silver fine. Tapping a card or a day row opens the period-wise transaction screen through one
 * shared bundle.
 */
package com.norvaren.ui.transaction.tab2_total;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.kv.ledgeraccountbook.R;
import com.norvaren.app_base.AppBaseFragment;
import com.norvaren.db.trans.AmountTotalDaywise;
import com.norvaren.db.trans.FineTotal;
import com.norvaren.db.trans.FineTotalDaywise;
import com.norvaren.db.trans.TransRepository;
import com.norvaren.db.user.UserEntity;
import com.norvaren.main.MyApplication;
import com.norvaren.ui.transaction.CommonUtil;
import com.norvaren.util.TimestampConverter;
import com.norvaren.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TotalFragment extends AppBaseFragment {

    String TAG = "TotalFragment";

    /**
     * Currency symbol put in front of every amount on the cards and in the fine list.
     */
    String rs = MyApplication.getDefaultCurrency();
    /**
     * Read once per fragment instance. True selects the amount-only layout and list, and false
     * adds gold and silver figures, so a change to the preference affects only fragments created
     * afterwards.
     */
    boolean metal_hide = MyApplication.getPrefManager().getBoolean("fine_hide");

    /**
     * Backing list handed to TotalAdapter; the observer refills it in place rather than replacing
     * it.
     */
    ArrayList<AmountTotalDaywise> amountTotalDaywise = new ArrayList<>();
    /**
     * Plays the same role for TotalFineAdapter, which keeps this exact object as both its shown
     * list and its unfiltered list.
     */
    ArrayList<FineTotalDaywise> fineTotalDaywiseSForFine = new ArrayList<>();

    private String name;

    RecyclerView rvTotal;

    TotalAdapter totalAdapter;
    TotalFineAdapter totalFineAdapter;

    /**
     * One bundle is reused for every navigation: the user is stored once in initializeComponent,
     * and data_for and date are overwritten on each tap.
     */
    Bundle bundle = new Bundle();

    //amount
    TextView tvDt;
    TextView tvAmt;
    //Fine
    TextView tvFine;
    TextView tvFineSilver;

    /**
     * One row per card (label, amount, gold and silver), filled by the matching period observer.
     */
    TextView tvDtToday, tvAmtToday, tvGoldToday, tvSilverToday;
    TextView tvDtYesterday, tvAmtYesterday, tvGoldYesterday, tvSilverYesterday;
    TextView tvDtWeek, tvAmtWeek, tvGoldWeek, tvSilverWeek;
    TextView tvDtMonthly, tvAmtMonthly, tvGoldMonthly, tvSilverMonthly;
    TextView tvDtAlltime, tvAmtAlltime, tvGoldAlltime, tvSilverAlltime;

    CardView cvToday, cvYesterday, cvWeek, cvMonthly, cvAlltime;

    private TransRepository transRepository;

    private AppCompatActivity activity;
    Resources res;

    private UserEntity user;

    /**
     * Stays 0 when the arguments carry no user, and every query then runs with id 0.
     */
    private int user_id;

    /**
     * Creates the fragment with the arguments that initializeComponent later reads, looking for a
     * serializable UserEntity under "user".
     */
    public static Fragment getInstance(Bundle dataBundle) {

        TotalFragment fragment = new TotalFragment();

        fragment.setArguments(dataBundle);

        return fragment;
    }

    /**
     * Starts every data query for this screen, so transRepository must be created before
     * updateTotal uses it. Each observer is bound to this fragment's lifecycle.
     */
    private void initRepository() {

        activity = (AppCompatActivity) getActivity();
        transRepository = new TransRepository(activity);

        // The index passed here selects the date range and matches the data_for value that onClick
        // sends for the same card.
        updateTotal(0, todayobserver);
        updateTotal(1, yesterdayobserver);
        updateTotal(2, weeklyobserver);
        updateTotal(3, monthlyobserver);
        updateTotal(4, alltimeobserver);

        if (metal_hide) {
            transRepository.getTotalDayWise(user_id).observe(this, new Observer<List<AmountTotalDaywise>>() {
                @Override
                public void onChanged(@Nullable List<AmountTotalDaywise> totalDaywiseList) {
                    if (totalDaywiseList != null) {
                        if (totalDaywiseList.size() > 0) {
                            // Only the first row is checked: a leading row with a null group date
                            // is dropped so the list holds dated days only. The list from the
                            // query is changed in place.
                            if (totalDaywiseList.get(0) != null && totalDaywiseList.get(0).getGroupDate() == null) {
                                totalDaywiseList.remove(0);
                            }
                            // This list is the same object the adapter holds, so the rows refilled
                            // here appear after notifyDataSetChanged without handing the adapter a
                            // new list.
                            amountTotalDaywise.clear();
                            amountTotalDaywise.addAll(totalDaywiseList);

                            // The adapter is created on the first non-empty result and afterwards
                            // only notified, since it already holds amountTotalDaywise. An empty
                            // result leaves the previous rows as they were.
                            if (totalAdapter == null) {
                                rvTotal.setHasFixedSize(true);
                                totalAdapter = new TotalAdapter(TotalFragment.this, activity, amountTotalDaywise);
                                rvTotal.setAdapter(totalAdapter);
                            } else {
                                totalAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        } else {
            // Same flow as the amount branch, but with the fine query, whose rows also carry gold
            // and silver totals per day.
            transRepository.getTotalDayWise1(user_id).observe(this, new Observer<List<FineTotalDaywise>>() {
                @Override
                public void onChanged(@Nullable List<FineTotalDaywise> totalDaywiseList) {
                    if (totalDaywiseList != null) {
                        if (totalDaywiseList.size() > 0) {
                            if (totalDaywiseList.get(0) != null && totalDaywiseList.get(0).getGroupDate() == null) {
                                totalDaywiseList.remove(0);
                            }
                            fineTotalDaywiseSForFine.clear();
                            fineTotalDaywiseSForFine.addAll(totalDaywiseList);

                            // The first non-empty result creates the adapter over
                            // fineTotalDaywiseSForFine; later results refill that list and only
                            // notify.
                            if (totalFineAdapter == null) {
                                totalFineAdapter = new TotalFineAdapter(activity, fineTotalDaywiseSForFine);
                                rvTotal.setAdapter(totalFineAdapter);
                            } else {
                                totalFineAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * Turns a period index into a day range and observes the total for it. The range always covers
     * whole days, because the start date gets 00:00:00 and the end date 23:59:59. For index 2 the
     * query runs from midnight six days back to 23:59:59 today, seven days in all. An index
     * outside 0 to 4 leaves both dates at today.
     */
    private void updateTotal(int i, Observer<FineTotal> observer) {
        String startDate;
        String endDate;

        // Locale.ENGLISH keeps the date strings in ASCII digits whatever the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        String todayDate = TimestampConverter.getTodayDate(dateFormat);
        startDate = todayDate;
        endDate = todayDate;
        switch (i) {
            case 0:
                //Today
                break;
            case 1:
                //Yesterday
                startDate = TimestampConverter.getYesterdayDate(dateFormat);
                endDate = startDate;
                break;
            case 2:
                //week
                endDate = startDate = todayDate;
                startDate = TimestampConverter.getOtherDate(-6, dateFormat);
                break;
            case 3:
                //Monthly
                endDate = startDate = todayDate;
                // Thirty days back plus today spans 31 calendar days.
                startDate = TimestampConverter.getOtherDate(-30, dateFormat);
                break;
            case 4:
                // The all-time range starts from a fixed date rather than from the earliest
                // transaction.
                startDate = "2019-06-06";
                endDate = todayDate;
                break;
        }

        String start_date = startDate + " " + "00:00:00";
        String stop_date = endDate + " " + "23:59:59";

        Utils.logd(TAG, "Total Period " + i + " : " + start_date + " " + stop_date);

        // The observer passed in decides which card receives the result.
        transRepository.getTotal(start_date, stop_date, user_id).observe(this, observer);
    }

    /**
     * Each period observer sets its card label and passes its own three text views to updateView.
     * It reads res and views that initializeComponent assigns.
     */
    Observer<FineTotal> todayobserver = new Observer<FineTotal>() {
        @Override
        public void onChanged(@Nullable FineTotal fineTotal) {
            tvDtToday.setText(res.getString(R.string.today));
            updateView(fineTotal,tvAmtToday,tvGoldToday,tvSilverToday);
        }
    };

    Observer<FineTotal> yesterdayobserver  =new Observer<FineTotal>() {
        @Override
        public void onChanged(@Nullable FineTotal fineTotal) {
            tvDtYesterday.setText(res.getString(R.string.yesterday));
            updateView(fineTotal,tvAmtYesterday,tvGoldYesterday,tvSilverYesterday);


        }
    };

    Observer<FineTotal> weeklyobserver =new Observer<FineTotal>() {
        @Override
        public void onChanged(@Nullable FineTotal fineTotal) {
            tvDtWeek.setText(res.getString(R.string.week));
            updateView(fineTotal,tvAmtWeek,tvGoldWeek,tvSilverWeek);

        }
    };

    Observer<FineTotal> monthlyobserver =new Observer<FineTotal>() {
        @Override
        public void onChanged(@Nullable FineTotal fineTotal) {
            tvDtMonthly.setText(res.getString(R.string.month));
            updateView(fineTotal,tvAmtMonthly,tvGoldMonthly,tvSilverMonthly);

        }
    };

    Observer<FineTotal> alltimeobserver = new Observer<FineTotal>() {
        @Override
        public void onChanged(@Nullable FineTotal fineTotal) {
            tvDtAlltime.setText(res.getString(R.string.all_time));
            updateView(fineTotal,tvAmtAlltime,tvGoldAlltime,tvSilverAlltime);

        }
    };

    /**
     * Shows each net total as credit minus debit. A positive result is green with no sign. Zero
     * and negative results take the red branch and show a minus with the absolute value: credit
     * 500 and debit 800 give 500 - 800 = -300, shown as the currency, a space and "-300" in red.
     * Gold and silver follow the same rule in milligrams, and only when metal_hide is false.
     */
    public void updateView(FineTotal fineTotal, TextView amt_tv, TextView gold_tv, TextView silver_tv) {

        int amtDiff = fineTotal.getCredit_amt()- fineTotal.getDebit_amt();
        if (amtDiff > 0) {
            amt_tv.setText(rs + " "+ amtDiff);
            amt_tv.setTextColor(activity.getResources().getColor(R.color.green));
        } else {
            amt_tv.setText(rs+ " "+ "-" + Math.abs(amtDiff));
            amt_tv.setTextColor(activity.getResources().getColor(R.color.red));
        }

        if (!metal_hide) {

            // The differences are floats, so decimals stay visible: 12.5 - 2.0 is shown as " 10.5
            // mg" in green.
            float goldDiff = fineTotal.getCredit_fine_gold() - fineTotal.getDebit_fine_gold();
            float silverDiff = fineTotal.getCredit_fine_silver() - fineTotal.getDebit_fine_silver();

            if (goldDiff > 0) {
                gold_tv.setText(" " + goldDiff + " mg");
                gold_tv.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                gold_tv.setText(" " + "-" + Math.abs(goldDiff) + " mg");
                gold_tv.setTextColor(activity.getResources().getColor(R.color.red));
            }

            if (silverDiff > 0) {
                silver_tv.setText(" " + silverDiff + " mg");
                silver_tv.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                silver_tv.setText(" " + "-" + Math.abs(silverDiff) + " mg");
                silver_tv.setTextColor(activity.getResources().getColor(R.color.red));
            }

        }

    }


    /**
     * Looks up views in the inflated layout through getView(), so it must run after the view has
     * been created.
     */
    private void initView() {
        rvTotal = getView().findViewById(R.id.rvTotal);

        tvDt = getView().findViewById(R.id.tv_dt);
        tvAmt = getView().findViewById(R.id.tv_amt);
        tvFine = getView().findViewById(R.id.tv_fine);
        tvFineSilver = getView().findViewById(R.id.tv_fine_silver);

        tvDtToday = getView().findViewById(R.id.tv_dt_today);
        tvAmtToday = getView().findViewById(R.id.tv_amt_today);
        tvGoldToday = getView().findViewById(R.id.tv_gold_today);
        tvSilverToday = getView().findViewById(R.id.tv_silver_today);

        tvDtYesterday = getView().findViewById(R.id.tv_dt_yesterday);
        tvAmtYesterday = getView().findViewById(R.id.tv_amt_yesterday);
        tvGoldYesterday = getView().findViewById(R.id.tv_gold_yesterday);
        tvSilverYesterday = getView().findViewById(R.id.tv_silver_yesterday);

        tvDtWeek = getView().findViewById(R.id.tv_dt_week);
        tvAmtWeek = getView().findViewById(R.id.tv_amt_week);
        tvGoldWeek = getView().findViewById(R.id.tv_gold_week);
        tvSilverWeek = getView().findViewById(R.id.tv_silver_week);

        tvDtMonthly = getView().findViewById(R.id.tv_dt_monthly);
        tvAmtMonthly = getView().findViewById(R.id.tv_amt_monthly);
        tvGoldMonthly = getView().findViewById(R.id.tv_gold_monthly);
        tvSilverMonthly = getView().findViewById(R.id.tv_silver_monthly);

        tvDtAlltime = getView().findViewById(R.id.tv_dt_alltime);
        tvAmtAlltime = getView().findViewById(R.id.tv_amt_alltime);
        tvGoldAlltime = getView().findViewById(R.id.tv_gold_alltime);
        tvSilverAlltime = getView().findViewById(R.id.tv_silver_alltime);

        cvToday = getView().findViewById(R.id.cv_today);
        cvYesterday = getView().findViewById(R.id.cv_yesterday);
        cvWeek = getView().findViewById(R.id.cv_week);
        cvMonthly = getView().findViewById(R.id.cv_monthly);
        cvAlltime = getView().findViewById(R.id.cv_alltime);

        // The fragment itself handles the card taps in onClick.
        cvToday.setOnClickListener(this);
        cvYesterday.setOnClickListener(this);
        cvWeek.setOnClickListener(this);
        cvMonthly.setOnClickListener(this);
        cvAlltime.setOnClickListener(this);

    }

    /**
     * Maps each card to the period index that updateTotal uses for it and passes an empty date;
     * only day rows pass a date.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.cv_today:
                openPeriodWiseTransFragment(0, "");
                break;

            case R.id.cv_yesterday:
                openPeriodWiseTransFragment(1, "");
                break;

            case R.id.cv_week:
                openPeriodWiseTransFragment(2, "");
                break;

            case R.id.cv_monthly:
                openPeriodWiseTransFragment(3, "");
                break;

            case R.id.cv_alltime:
                openPeriodWiseTransFragment(4, "");
                break;

        }
    }

    /**
     * Writes into the shared bundle, so the user stored earlier travels along with the period
     * index and the date. Day rows use index 5 with their own group date.
     */
    public void openPeriodWiseTransFragment(int data_for, String date) {
        bundle.putInt("data_for", data_for);
        bundle.putString("date", date);
        navigateTo(R.id.periodWiseTransFragment, bundle);
    }

    @Override
    public int getLayoutResourceId() {
        // The layout choice follows the same metal_hide value that picks the query and adapter in
        // initRepository.
        if (metal_hide)
            return R.layout.fragment_amount_total;
        else
            return R.layout.fragment_fine_total;
    }

    /**
     * Order matters: user_id must be set before initRepository starts the queries, because every
     * query filters by it.
     */
    @Override
    public void initializeComponent() {

        if (getArguments() != null) {
            if (getArguments().containsKey("user")) {
                // A missing or null user leaves user_id at 0 and keeps the user out of the
                // navigation bundle.
                user = (UserEntity) getArguments().getSerializable("user");

                if (user != null) {
                    bundle.putSerializable("user", user);
                    user_id = user.getId();
                }
            }

        }
        initRepository();
        res = getActivity().getResources();
        initView();
    }


    /**
     * Lists day-wise totals with amount, gold and silver columns. arrayListtrans is what is shown,
     * and filterList is the unfiltered source that a filter starts from.
     */
    public class TotalFineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

        private LayoutInflater layoutInflater;
        private ArrayList<FineTotalDaywise> arrayListtrans=new ArrayList<>();
        protected ArrayList<FineTotalDaywise> filterList;
        Filter filter;
        private String rs;
        private AppCompatActivity activity;
        private DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        public TotalFineAdapter(AppCompatActivity activity, ArrayList<FineTotalDaywise> rList) {
            this.activity = activity;
            setData(rList,false,true);
            this.rs = MyApplication.getDefaultCurrency();
            layoutInflater = LayoutInflater.from(activity);
        }

        /**
         * When orginalList is true, the given list also becomes the unfiltered source; filter
         * results pass false so the source is kept. A null list changes nothing, though notify
         * still refreshes the view.
         */
        public void setData(ArrayList<FineTotalDaywise> rList, boolean notify, boolean orginalList) {
            if (rList != null) {
                if (orginalList) {
                    this.filterList = rList;
                }
                this.arrayListtrans = rList;
            }
            if (notify)
                notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View v = layoutInflater.inflate(R.layout.row_layout_fine_trans_single, parent, false);
            return new CommonUtil.MetalViewHolder1(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            CommonUtil.MetalViewHolder1 metalviewHolder1 = (CommonUtil.MetalViewHolder1) holder;

            metalviewHolder1.tvDt.setText(arrayListtrans.get(position).getGroupDate()+"");

            // Positive amounts are green with no sign, while zero and negative amounts show a
            // minus before the absolute value in red. Gold and silver below add a "+" to positive
            // values.
            if (arrayListtrans.get(position).getTotal_amount() > 0) {
                metalviewHolder1.tvAmt.setText(rs+ " "+   arrayListtrans.get(position).getTotal_amount() + "");
                metalviewHolder1.tvAmt.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                metalviewHolder1.tvAmt.setText(rs+ " "+  "-" + Math.abs(arrayListtrans.get(position).getTotal_amount()) + "");
                metalviewHolder1.tvAmt.setTextColor(activity.getResources().getColor(R.color.red));
            }

            if (arrayListtrans.get(position).getTotal_gold()> 0) {
                metalviewHolder1.tv_Fine.setText("+" + arrayListtrans.get(position).getTotal_gold() + " mg");
                metalviewHolder1.tv_Fine.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                metalviewHolder1.tv_Fine.setText(" " + "-" + Math.abs(arrayListtrans.get(position).getTotal_gold()) + " mg");
                metalviewHolder1.tv_Fine.setTextColor(activity.getResources().getColor(R.color.red));
            }

            if (arrayListtrans.get(position).getTotal_silver() > 0) {
                metalviewHolder1.tv_FineSilver.setText("+" + arrayListtrans.get(position).getTotal_silver() + " mg");
                metalviewHolder1.tv_FineSilver.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                metalviewHolder1.tv_FineSilver.setText(" " + "-" + Math.abs(arrayListtrans.get(position).getTotal_silver()) + " mg");
                metalviewHolder1.tv_FineSilver.setTextColor(activity.getResources().getColor(R.color.red));
            }

            // Tapping a day opens the transaction screen for that single day, as index 5 with the
            // row's group date.
            metalviewHolder1.cardView.setOnClickListener(v -> {
                openPeriodWiseTransFragment(5, arrayListtrans.get(position).getGroupDate());
            });

        }

        @Override
        public int getItemCount() {
            // Reports 0 rows when no list is held.
            return arrayListtrans != null ? arrayListtrans.size() : 0;
        }


        /**
         * The filter is built once and reused. Android runs performFiltering off the main thread
         * and publishResults on it.
         */
        @Override
        public Filter getFilter() {
            if (filter == null) {
                filter = new Filter() {
                    @Override
                    protected FilterResults performFiltering(CharSequence constraint) {
                        FilterResults results = new FilterResults();
                        // A null or empty query returns filterList, which brings back every row.
                        if (constraint != null && constraint.length() > 0) {

                            constraint = constraint.toString().toUpperCase();
                            ArrayList<FineTotalDaywise> filteredList = new ArrayList<>();
                            // no matching rule is applied, so a non-empty query yields no rows
                            for (int i = 0; i < filterList.size(); i++) {
                            }

                            results.count = filteredList.size();
                            results.values = filteredList;
                              Log.d(TAG, "-- 1");
                        } else {
                            Log.d(TAG, "-- **"+ filterList.size()+ "   "+arrayListtrans.size());
                            results.count = filterList.size();
                            results.values = filterList;

                        }
                        return results;
                    }

                    @Override
                    protected void publishResults(CharSequence constraint, FilterResults results) {
                        Log.d(TAG, "-- "+results.count);

                        // Passing false keeps filterList as the full set, so a later empty query
                        // can restore all rows.
                        setData((ArrayList<FineTotalDaywise>) results.values, true, false);

                    }
                };
            }

            return filter;

        }
    }

}
