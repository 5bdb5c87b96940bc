/*
 * Holds the text filter used on transaction lists and the row view holders that display
 * transactions. isContain decides whether one TransEntity matches a search string, choosing which
 * fields to search from the fine_hide flag. The four row holders fill their annotated view fields
 * through ButterKnife.bind in their constructors. Metal rows add fine and silver fine views, and
 * variants without a name view serve rows where the name is not shown.
 */
package com.norvaren.ui.transaction;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kv.ledgeraccountbook.R;
import com.norvaren.db.trans.TransEntity;

import java.util.ArrayList;

public class CommonUtil {

    /**
     * Returns true if any searched field of entry i contains constraint. Name and message are
     * uppercased before the check but constraint is not, so text matches only for an uppercase
     * constraint. Numbers are compared as their String.valueOf text, so "50" matches an amount
     * printed as "150". A null name or message becomes the text "null" and does not throw, while
     * an index outside mValues throws.
     */
    public static boolean isContain(boolean fine_hide, ArrayList<TransEntity> mValues, CharSequence constraint, int i) {

        Log.d("ccccccc",constraint + "");

        // With fine hidden, only name, debit and credit amounts, message and creation date are
        // searched; the gold fields cannot produce a match.
        if (fine_hide)
            return String.valueOf(mValues.get(i).getName()).toUpperCase().contains(constraint)||
                    String.valueOf(mValues.get(i).getDebit_amt()).contains(constraint) ||
                    String.valueOf(mValues.get(i).getCredit_amt()).contains(constraint) ||
                    String.valueOf(mValues.get(i).getMessage()).toUpperCase().contains(constraint) ||
                    String.valueOf(mValues.get(i).getCreated_at()).contains(constraint);


        else {

            // Otherwise the fine gold debit and credit, tonch and gross gold weight are searched
            // too, so a number can match through a gold field.
            return String.valueOf(mValues.get(i).getName()).toUpperCase().contains(constraint)||
                    String.valueOf(mValues.get(i).getDebit_fine_gold()).contains(constraint) ||
                    String.valueOf(mValues.get(i).getCredit_fine_gold()).contains(constraint) ||
                    String.valueOf(mValues.get(i).getDebit_amt()).contains(constraint) ||
                    String.valueOf(mValues.get(i).getCredit_amt()).contains(constraint) ||
                    String.valueOf(mValues.get(i).getTonch_gold()).contains(constraint) ||
                    String.valueOf(mValues.get(i).getGross_weight_gold()).contains(constraint) ||
                    String.valueOf(mValues.get(i).getMessage()).toUpperCase().contains(constraint) ||
                    String.valueOf(mValues.get(i).getCreated_at()).contains(constraint);
        }

    }

    /**
     * Row holder with name, amount, fine, silver fine, date and card views. ButterKnife.bind fills
     * the fields in the constructor, so they are usable as soon as the holder exists.
     */
    public static class MetalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_parent)
        public CardView cardView;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_amt)
        public TextView tvAmt;
        @BindView(R.id.tv_fine)
        public TextView tvFine;
        @BindView(R.id.tv_dt)
        public TextView tvDt;
        @BindView(R.id.tv_fine_silver)
        public TextView tv_fine_silver;

        public MetalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Same metal row without a name view; the fine fields use different names from
     * MetalViewHolder, so code filling the two holders cannot be shared.
     */
    public static class MetalViewHolder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_parent)
        public CardView cardView;
        @BindView(R.id.tv_amt)
        public TextView tvAmt;
        @BindView(R.id.tv_fine)
        public TextView tv_Fine;
        @BindView(R.id.tv_fine_silver)
        public TextView tv_FineSilver;
        @BindView(R.id.tv_dt)
        public TextView tvDt;

        public MetalViewHolder1(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Amount-only row with name, amount, date and card views, bound in the constructor.
     */
    public static class AmountViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_parent)
        public CardView cardView;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_amt)
        public TextView tvAmt;
        @BindView(R.id.tv_dt)
        public TextView tvDt;

        public AmountViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Amount-only row without a name view: just amount, date and card.
     */
    public static class AmountViewHolder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_parent)
        public CardView cardView;
        @BindView(R.id.tv_amt)
        public TextView tvAmt;
        @BindView(R.id.tv_dt)
        public TextView tvDt;

        public AmountViewHolder1(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Header row with no bound views; it only wraps the given item view.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
