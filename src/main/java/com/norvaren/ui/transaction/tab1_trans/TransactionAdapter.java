/*
 * Shows transactions in a RecyclerView, with a header row at adapter position 0 followed by one
 * row per transaction. Each row shows a name, a date and a signed amount, plus signed gold and
 * silver fine weights unless the "fine_hide" preference is set. A name passed in labels every row
 * and is written onto a tapped transaction; when name is null, each row shows the entity's own
 * name. Taps open a single-transaction screen through HomeActivity. Search uses a lazily built
 * Filter that narrows the full list kept in filterList and swaps the shown list through setData.
 */
package com.norvaren.ui.transaction.tab1_trans;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kv.ledgeraccountbook.R;
import com.norvaren.db.trans.TransEntity;
import com.norvaren.main.MyApplication;
import com.norvaren.ui.HomeActivity;
import com.norvaren.ui.transaction.CommonUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TransactionAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * The rows currently shown; filter results replace it while filterList keeps the full set.
     */
    private ArrayList<TransEntity> arrayListtrans = new ArrayList<>();
    private boolean metal_hide;
    private DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    private String TAG = getClass().getSimpleName();
    /**
     * Set only when setData gets isFilterNull true, so it stays the unfiltered source across
     * searches.
     */
    protected ArrayList<TransEntity> filterList;
    private AppCompatActivity activity;
    private Filter filter;
    private LayoutInflater layoutInflater;
    private String name, rs;

    /**
     * setData runs before rs and metal_hide are read; it does not notify, so no row is bound
     * before they are set.
     */
    public TransactionAdapter(AppCompatActivity activity, ArrayList<TransEntity> list, String name) {
        this.activity = activity;
        setData(list, false, true);
        rs = MyApplication.getDefaultCurrency();
        metal_hide = MyApplication.getPrefManager().getBoolean("fine_hide");
        layoutInflater = LayoutInflater.from(activity);
        this.name = name;

    }

    /**
     * List references are stored without copying. A null list leaves both lists unchanged but
     * still notifies when isNotify is true.
     */
    public void setData(ArrayList<TransEntity> list, boolean isNotify, boolean isFilterNull) {

        if (list != null) {
            if (isFilterNull)
                filterList = list;

            arrayListtrans = list;

        }
        if (isNotify)
            notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // metal_hide chooses amount-only layouts; otherwise the layouts also carry the gold and
        // silver fine fields.
        if (metal_hide) {
            if (viewType == 0) {
                itemView = layoutInflater.inflate(R.layout.row_layout_amount_trans_header, parent, false);
                return new CommonUtil.HeaderViewHolder(itemView);
            } else {
                itemView = layoutInflater.inflate(R.layout.row_layout_amount_trans, parent, false);
                return new CommonUtil.AmountViewHolder(itemView);
            }
        } else {
            if (viewType == 0) {
                itemView = layoutInflater.inflate(R.layout.row_layout_fine_trans_header, parent, false);
                return new CommonUtil.HeaderViewHolder(itemView);
            } else {
                itemView = layoutInflater.inflate(R.layout.row_layout_fine_trans, parent, false);
                return new CommonUtil.MetalViewHolder(itemView);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders match neither branch and bind nothing. Row data sits at position - 1, so
        // adapter position 1 reads the first transaction.
        if (holder instanceof CommonUtil.MetalViewHolder) {
            final CommonUtil.MetalViewHolder myViewHolder = (CommonUtil.MetalViewHolder) holder;
            // With a null name, each row shows the name stored on its own transaction.
            myViewHolder.tvName.setText(name == null ? arrayListtrans.get(position - 1).getName() : name);
            Date date = arrayListtrans.get(position - 1).getCreated_at();

            myViewHolder.tvDt.setText(dateFormat.format(date) + "");

            // A nonzero credit wins: a credit of 500 shows rs then " 500" in green. A credit of 0
            // with a debit of 200 shows rs then " -200" in red, and a debit of 0 still takes this
            // red branch.
            if (arrayListtrans.get(position - 1).getCredit_amt() != 0) {
                myViewHolder.tvAmt.setText(rs + " " + arrayListtrans.get(position - 1).getCredit_amt() + "");
                myViewHolder.tvAmt.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                myViewHolder.tvAmt.setText(rs + " -" + arrayListtrans.get(position - 1).getDebit_amt() + "");
                myViewHolder.tvAmt.setTextColor(activity.getResources().getColor(R.color.red));
            }
            // Gold and silver fine weights use the same credit-first test, with a plus sign on
            // credits and an "mg" suffix.
            if (arrayListtrans.get(position - 1).getCredit_fine_gold() != 0) {
                myViewHolder.tvFine.setText("+" + arrayListtrans.get(position - 1).getCredit_fine_gold() + " mg");
                myViewHolder.tvFine.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                myViewHolder.tvFine.setText(" -" + arrayListtrans.get(position - 1).getDebit_fine_gold() + " mg");
                myViewHolder.tvFine.setTextColor(activity.getResources().getColor(R.color.red));
            }
            if (arrayListtrans.get(position - 1).getCredit_fine_silver() != 0) {
                myViewHolder.tv_fine_silver.setText("+" + arrayListtrans.get(position - 1).getCredit_fine_silver() + " mg");
                myViewHolder.tv_fine_silver.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                myViewHolder.tv_fine_silver.setText(" -" + arrayListtrans.get(position - 1).getDebit_fine_silver() + " mg");
                myViewHolder.tv_fine_silver.setTextColor(activity.getResources().getColor(R.color.red));

            }
            // The position is read at tap time because the row may have shifted after binding. The
            // header carries no listener, so the index computed below is at least 0.
            myViewHolder.cardView.setOnClickListener(v -> {
                // A row tapped after the data changed and before the next layout has no position.
                if (myViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Bundle bundle = new Bundle();
                // A known name is written onto the shared entity before it is passed on; otherwise
                // the entity keeps its own name.
                if (name != null)
                    arrayListtrans.get(myViewHolder.getAdapterPosition() - 1).setName(name);
                // The entity itself goes into the Bundle under "data" for the detail screen.
                bundle.putSerializable("data", arrayListtrans.get(myViewHolder.getAdapterPosition() - 1));
                ((HomeActivity) activity).navigateTo(R.id.viewSingleTransFineFragment, bundle);
            });
        } else if (holder instanceof CommonUtil.AmountViewHolder) {
            final CommonUtil.AmountViewHolder myViewHolder = (CommonUtil.AmountViewHolder) holder;
            myViewHolder.tvName.setText(name == null ? arrayListtrans.get(position - 1).getName() : name);
            Date date = arrayListtrans.get(position - 1).getCreated_at();

            myViewHolder.tvDt.setText(dateFormat.format(date) + "");

            if (arrayListtrans.get(position - 1).getCredit_amt() != 0) {
                myViewHolder.tvAmt.setText(rs + " " + arrayListtrans.get(position - 1).getCredit_amt() + "");
                myViewHolder.tvAmt.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                myViewHolder.tvAmt.setText(rs + " -" + arrayListtrans.get(position - 1).getDebit_amt() + "");
                myViewHolder.tvAmt.setTextColor(activity.getResources().getColor(R.color.red));
            }

            // Same tap flow as the fine row, but it opens the amount-only detail screen.
            myViewHolder.cardView.setOnClickListener(v -> {
                // A row tapped after the data changed and before the next layout has no position.
                if (myViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Bundle bundle = new Bundle();
                if (name != null)
                    arrayListtrans.get(myViewHolder.getAdapterPosition() - 1).setName(name);
                bundle.putSerializable("data", arrayListtrans.get(myViewHolder.getAdapterPosition() - 1));
                ((HomeActivity) activity).navigateTo(R.id.viewSingleTransFragment, bundle);
            });
        }

    }

    @Override
    public int getItemCount() {
        // Header plus rows; a null or empty list gives 1, the header alone.
        if (arrayListtrans != null && arrayListtrans.size() > 0)
            return 1 + arrayListtrans.size();
        return 1;

    }

    @Override
    public Filter getFilter() {
        // Built once and reused for every search.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    //CONSTRAINT TO UPPER
                    if (constraint != null && constraint.length() > 0) {
                        // Uppercased once before matching. CommonUtil.isContain gets this text
                        // along with metal_hide, the full list and the index.
                        constraint = constraint.toString().toUpperCase();

                        ArrayList<TransEntity> filteredList = new ArrayList<>();
                        for (int i = 0; i < filterList.size(); i++) {
                            // Null entries are skipped, so they never appear in results.
                            if (filterList.get(i) != null) {
                                if (CommonUtil.isContain(metal_hide, filterList, (String) constraint, i)) {
                                    filteredList.add(filterList.get(i));
                                }
                            }
                        }
                        results.count = filteredList.size();
                        results.values = filteredList;
                        Log.d(TAG, "-- " + "1");

                    } else {
                        // Logs both sizes, which differ while the shown list is still an earlier
                        // filter result.
                        Log.d(TAG, "-- " + "**" + filterList.size() + "   " + arrayListtrans.size());

                        results.count = filterList.size();
                        // An empty or null query returns the full source list itself.
                        results.values = filterList;
                    }
                    return results;
                }


                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    Log.d(TAG, "-- " + results.count);
                    setData((ArrayList) results.values, true, false);
                }
            };
        }
        return filter;
    }

}
