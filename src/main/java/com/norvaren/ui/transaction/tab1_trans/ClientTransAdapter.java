/*
 * Lists one client's transactions in a RecyclerView, with a header row at adapter position 0 and
 * one row per transaction after it, so the list index is always the adapter position minus one. A
 * saved preference, read once at construction, chooses between amount-only layouts and layouts
 * that also show gold and silver fine values. Tapping a row writes the client name onto that
 * transaction and opens a single-transaction screen through HomeActivity, with the entity in a
 * Bundle. Text search uses a lazily created Filter that scans the unfiltered list and swaps the
 * displayed list through setData.
 */
package com.norvaren.ui.transaction.tab1_trans;

import android.os.Bundle;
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
import java.util.Locale;

public class ClientTransAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * The list currently displayed; filter results replace it while filterList keeps the full set.
     */
    protected ArrayList<TransEntity> arrayListtrans = new ArrayList<>();
    /**
     * Read from the "fine_hide" preference only in the constructor, so a later change to that
     * setting shows only in a new adapter.
     */
    boolean metal_hide;
    private DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    private String TAG = getClass().getSimpleName();
    private AppCompatActivity activity;
    Filter filter;
    /**
     * Source list for searches; it is set only when setData gets isFilterNull true, so filter
     * results never overwrite it.
     */
    protected ArrayList<TransEntity> filterList;
    private LayoutInflater layoutInflater;
    private String name, rs;

    /**
     * setData runs before name and rs are assigned; it does not notify, so nothing is bound with
     * them unset.
     */
    public ClientTransAdapter(AppCompatActivity activity, ArrayList<TransEntity> list, String name) {
        metal_hide = MyApplication.getPrefManager().getBoolean("fine_hide");
        this.activity = activity;
        setData(list, false, true);

        this.name = name;
        rs = MyApplication.getDefaultCurrency();
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * The list reference is stored, not copied, so later outside changes to it appear on the next
     * bind. A null list leaves the current data in place but still notifies when isNotify is true.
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

    /**
     * Returning the position gives the header view type 0 and every other row a nonzero type,
     * which is how onCreateViewHolder tells them apart.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Header rows get a HeaderViewHolder, which onBindViewHolder leaves alone because it
        // handles only the two row holder types.
        if (metal_hide) {
            if (viewType == 0) {
                itemView = layoutInflater.inflate(R.layout.row_layout_amount_trans_single_header, parent, false);
                return new CommonUtil.HeaderViewHolder(itemView);
            } else {
                itemView = layoutInflater.inflate(R.layout.row_layout_amount_trans_single, parent, false);
                return new CommonUtil.AmountViewHolder1(itemView);
            }
        } else {
            if (viewType == 0) {
                itemView = layoutInflater.inflate(R.layout.row_layout_fine_trans_single_header, parent, false);
                return new CommonUtil.HeaderViewHolder(itemView);
            } else {
                itemView = layoutInflater.inflate(R.layout.row_layout_fine_trans_single, parent, false);
                return new CommonUtil.MetalViewHolder1(itemView);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // position - 1 skips the header: adapter position 3 shows arrayListtrans.get(2).
        if (holder instanceof CommonUtil.MetalViewHolder1) {
            final CommonUtil.MetalViewHolder1 myViewHolder = (CommonUtil.MetalViewHolder1) holder;

            myViewHolder.tvDt.setText(dateFormat.format(arrayListtrans.get(position - 1).getCreated_at()) + "");
            // A nonzero credit is shown in green with no sign; otherwise the debit is shown in red
            // with a minus. A credit of 0 and a debit of 250 give rs followed by " -250". When
            // both amounts are set, only the credit shows.
            if (arrayListtrans.get(position - 1).getCredit_amt() != 0) {
                myViewHolder.tvAmt.setText(rs + " " + arrayListtrans.get(position - 1).getCredit_amt() + "");
                myViewHolder.tvAmt.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                myViewHolder.tvAmt.setText(rs + " -" + arrayListtrans.get(position - 1).getDebit_amt() + "");
                myViewHolder.tvAmt.setTextColor(activity.getResources().getColor(R.color.red));
            }
            // Fine gold, and silver below, follow the same credit-first test, with an explicit
            // plus sign on credits and an "mg" suffix.
            if (arrayListtrans.get(position - 1).getCredit_fine_gold() != 0) {
                myViewHolder.tv_Fine.setText("+" + arrayListtrans.get(position - 1).getCredit_fine_gold() + " mg");
                myViewHolder.tv_Fine.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                myViewHolder.tv_Fine.setText(" -" + arrayListtrans.get(position - 1).getDebit_fine_gold() + " mg");
                myViewHolder.tv_Fine.setTextColor(activity.getResources().getColor(R.color.red));
            }

            if (arrayListtrans.get(position - 1).getCredit_fine_silver() != 0) {
                myViewHolder.tv_FineSilver.setText("+" + arrayListtrans.get(position - 1).getCredit_fine_silver() + " mg");
                myViewHolder.tv_FineSilver.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                myViewHolder.tv_FineSilver.setText(" -" + arrayListtrans.get(position - 1).getDebit_fine_silver() + " mg");
                myViewHolder.tv_FineSilver.setTextColor(activity.getResources().getColor(R.color.red));
            }
            // The position is read at tap time rather than taken from the bound position, because
            // the row may have moved since it was bound.
            myViewHolder.cardView.setOnClickListener(view -> {
                int pos = myViewHolder.getAdapterPosition() - 1;
                // A row tapped after the data changed and before the next layout has no position.
                if (pos < 0) return;
                // setName changes the shared entity, so the detail screen receives the client name
                // along with it.
                arrayListtrans.get(pos).setName(name);
                Bundle bundle=new Bundle();
                bundle.putSerializable("data",arrayListtrans.get(pos));
                ((HomeActivity) activity).navigateTo(R.id.viewSingleTransFineFragment,bundle);
            });
        } else if (holder instanceof CommonUtil.AmountViewHolder1) {
            final CommonUtil.AmountViewHolder1 myViewHolder = (CommonUtil.AmountViewHolder1) holder;

            myViewHolder.tvDt.setText(dateFormat.format(arrayListtrans.get(position - 1).getCreated_at()) + "");
            if (arrayListtrans.get(position - 1).getCredit_amt() != 0) {
                myViewHolder.tvAmt.setText(rs + " " + arrayListtrans.get(position - 1).getCredit_amt() + "");
                myViewHolder.tvAmt.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                myViewHolder.tvAmt.setText(rs + " -" + arrayListtrans.get(position - 1).getDebit_amt() + "");
                myViewHolder.tvAmt.setTextColor(activity.getResources().getColor(R.color.red));
            }
            myViewHolder.cardView.setOnClickListener(view -> {
                int pos = myViewHolder.getAdapterPosition() - 1;
                // A row tapped after the data changed and before the next layout has no position.
                if (pos < 0) return;
                arrayListtrans.get(pos).setName(name);
                Bundle bundle=new Bundle();
                bundle.putSerializable("data",arrayListtrans.get(pos));
                ((HomeActivity) activity).navigateTo(R.id.viewSingleTransFragment,bundle);
            });
        }
    }

    /**
     * One extra count for the header, so a null or empty list still shows the header alone.
     */
    @Override
    public int getItemCount() {
        if (arrayListtrans != null)
            return 1 + arrayListtrans.size();
        return 1;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused for every search.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    //CONSTRAINT TO UPPER
                    if (constraint != null && constraint.length() > 0) {
                        // After this the constraint is a String, so the cast below holds.
                        // CommonUtil.isContain receives the uppercased text together with the
                        // whole list, the index and metal_hide.
                        constraint = constraint.toString().toUpperCase();

                        ArrayList<TransEntity> filteredList = new ArrayList<>();
                        for (int i = 0; i < filterList.size(); i++) {
                            // Null entries are skipped, so they never appear in search results.
                            if (filterList.get(i) != null) {
                                if (CommonUtil.isContain(metal_hide, filterList, (String) constraint, i)) {
                                    filteredList.add(filterList.get(i));
                                }
                            }
                        }
                        results.count = filteredList.size();
                        results.values = filteredList;
                    } else {
                        // An empty or null query returns the full source list itself.
                        results.count = filterList.size();
                        results.values = filterList;
                    }
                    return results;
                }


                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // isFilterNull false keeps filterList as the full source, so the next query
                    // filters the original data and not this result.
                    setData((ArrayList) results.values, true, false);
                }
            };
        }
        return filter;
    }
}
