/*
 * Binds day-wise amount totals to RecyclerView rows, choosing one of two row layouts from the
 * "fine_hide" preference. That preference is read once, when the adapter is created. Two list
 * references are kept: arrayListtrans is what is displayed, and filterList is the source the
 * Filter reads from. setData updates one or both of them, and the filter pushes its results back
 * through setData without touching the source. Tapping a single-amount row asks the owning
 * TotalFragment to open the transactions for that row's date.
 */
package com.norvaren.ui.transaction.tab2_total;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kv.ledgeraccountbook.R;
import com.norvaren.db.trans.AmountTotalDaywise;
import com.norvaren.main.MyApplication;
import com.norvaren.ui.transaction.CommonUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TotalAdapter extends RecyclerView.Adapter implements Filterable {
    private LayoutInflater layoutInflater;
    private ArrayList<AmountTotalDaywise> arrayListtrans = new ArrayList<>();
    private AppCompatActivity activity;
    private String rs;
    private DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    protected ArrayList<AmountTotalDaywise> filterList;
    private String TAG = getClass().getSimpleName();
    TotalFragment tf;
    /**
     * Read from preferences when the adapter is constructed, so a later change to the preference
     * only takes effect once a new adapter is built.
     */
    boolean metal_hide = MyApplication.getPrefManager().getBoolean("fine_hide");

    public TotalAdapter(TotalFragment tf, AppCompatActivity activity, ArrayList<AmountTotalDaywise> arrayListtrans_grouped) {
        this.tf = tf;
        this.activity = activity;
        // Called with notifyDataset false because nothing can be observing the adapter yet.
        // isFilter true makes the same list both the displayed list and the filter source.
        this.setData(arrayListtrans_grouped, false, true);
        rs = MyApplication.getDefaultCurrency();
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * A null list changes neither field, but notifyDataset still triggers a refresh. isFilter
     * false is what publishResults uses, so a filtered result replaces only the displayed rows
     * while filterList keeps the full source.
     */
    public void setData(ArrayList<AmountTotalDaywise> list, boolean notifyDataset, boolean isFilter) {
        if (list != null) {
            if (isFilter)
                this.filterList = list;
            this.arrayListtrans = list;
        }
        if (notifyDataset)
            this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // True selects the single-amount row, which is the only layout that gets a click listener
        // in onBindViewHolder. False selects the metal row layout.
        if (metal_hide) {
            View v1 = layoutInflater.inflate(R.layout.row_layout_amount_trans_single, parent, false);
            viewHolder = new CommonUtil.AmountViewHolder1(v1);
        } else {
            View v1 = layoutInflater.inflate(R.layout.row_layout_fine_trans, parent, false);
            viewHolder = new CommonUtil.MetalViewHolder(v1);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonUtil.MetalViewHolder) {
            CommonUtil.MetalViewHolder holder0 = (CommonUtil.MetalViewHolder) holder;
            holder0.tvDt.setText(arrayListtrans.get(position).getGroupDate() + "");

            // A total of exactly zero falls into the green branch.
            if (arrayListtrans.get(position).getTotal_amount() >= 0) {
                holder0.tvAmt.setText(rs + " " + arrayListtrans.get(position).getTotal_amount());
                holder0.tvAmt.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                // A negative total is shown as its absolute value after a literal minus, with the
                // currency and a space in front. For example, a total of -250.5 gives Math.abs
                // 250.5 and the text "<currency> -250.5" in red.
                holder0.tvAmt.setText(rs + " -" + Math.abs(arrayListtrans.get(position).getTotal_amount()));
                holder0.tvAmt.setTextColor(activity.getResources().getColor(R.color.red));
            }
        } else if (holder instanceof CommonUtil.AmountViewHolder1) {
            CommonUtil.AmountViewHolder1 holder1 = (CommonUtil.AmountViewHolder1) holder;
            holder1.tvDt.setText(arrayListtrans.get(position).getGroupDate() + "");

            if (arrayListtrans.get(position).getTotal_amount() >= 0) {
                holder1.tvAmt.setText(rs + " " + arrayListtrans.get(position).getTotal_amount());
                holder1.tvAmt.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                holder1.tvAmt.setText(rs + " -" + Math.abs(arrayListtrans.get(position).getTotal_amount()));
                holder1.tvAmt.setTextColor(activity.getResources().getColor(R.color.red));
            }
            // The listener captures the position passed to this bind call. The 5 passed alongside
            // the row's group date is handed to TotalFragment unchanged.
            holder1.cardView.setOnClickListener(v -> {
                tf.openPeriodWiseTransFragment(5, arrayListtrans.get(position).getGroupDate());
            });

        }


    }

    @Override
    public int getItemCount() {
        // Guards against a null display list, although setData never assigns null to it.
        return arrayListtrans != null ? arrayListtrans.size() : 0;
    }

    Filter filter;

    @Override
    public Filter getFilter() {
        // Created once and cached. Android's Filter runs performFiltering off the main thread and
        // publishResults on it.
        if (filter == null) {

            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    FilterResults filterResults = new FilterResults();
                    // A null or empty query takes the else branch and republishes the full
                    // filterList, which restores all rows.
                    if (charSequence != null && charSequence.length() > 0) {

                        String charString = charSequence.toString().toUpperCase();
                        List<AmountTotalDaywise> fileredlist = new ArrayList<>();

                        // no matching is done, so a non-empty query yields an empty list
                        for (int i = 0; i < filterList.size(); i++) {
                        }
                        filterResults.count = fileredlist.size();
                        filterResults.values = fileredlist;
                        Log.d(TAG, "-- 1");

                    } else {
                        Log.d(TAG, "-- **" + filterList.size() + "   " + arrayListtrans.size());
                        filterResults.count = filterList.size();
                        filterResults.values = filterList;

                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    Log.d(TAG, "-- " + filterResults.count);
                    // Passes isFilter false so filterList is left as the unfiltered source for the
                    // next query.
                    setData((ArrayList<AmountTotalDaywise>) filterResults.values, true, false);
                }
            };
        }


        return filter;
    }

}
