package com.norvaren.ui.memo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kv.ledgeraccountbook.R;
import com.norvaren.db.memo.MemoEntity;

import java.util.List;

/**
 * Adapter for the memo list. It uses CustomFilter so the search box can narrow the list.
 */
public class MemoListAdapter extends RecyclerView.Adapter<MemoListAdapter.ViewHolder> implements Filterable {

    private LayoutInflater inflater;
    private CustomFilter filter;
    List<MemoEntity> memoEntities;
    private MemoListFragment mlf;

    public MemoListAdapter(MemoListFragment mlf, List<MemoEntity> memoEntities) {
        this.mlf = mlf;
        this.memoEntities = memoEntities;
        inflater = LayoutInflater.from(mlf.getContext());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_memo_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(memoEntities.get(position).getTitle());
        holder.tvMemo.setText(memoEntities.get(position).getMemo());
        // The position is read at click time from the holder, because the position given at bind
        // time can be out of date; a row tapped after the data changed and before the next layout
        // has none.
        holder.llParent.setOnClickListener(view -> {
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                mlf.onitemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // The list is null until the first LiveData emission arrives, so the count is zero until
        // then.
        return memoEntities != null ? memoEntities.size() : 0;
    }

    /**
     * Replaces the list reference and redraws every row. The next search reads this list.
     */
    public void update(List<MemoEntity> memoEntities) {
        this.memoEntities = memoEntities;
        filter = null;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // The filter is built from the list held at that moment, and update() drops it so that a
        // later search reads the newer list.
        if (filter == null) {
            filter = new CustomFilter(memoEntities,this);

        }
        return filter;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_memo)
        TextView tvMemo;

        @BindView(R.id.llParent)
        LinearLayout llParent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
