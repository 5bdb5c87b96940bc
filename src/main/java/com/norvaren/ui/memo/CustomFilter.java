package com.norvaren.ui.memo;

import android.widget.Filter;

import com.norvaren.db.memo.MemoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Search filter of the memo list: keeps the memos whose title or text contains the query,
 * ignoring case, and hands the result to the adapter. An empty query gives back the whole list.
 */
public class CustomFilter extends Filter {

    private final List<MemoEntity> list;
    private final MemoListAdapter adapter;

    public CustomFilter(List<MemoEntity> list, MemoListAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // The adapter can be built before the first memos arrive; then there is nothing to filter.
        if (list == null) {
            results.values = new ArrayList<MemoEntity>();
            results.count = 0;
            return results;
        }
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
        List<MemoEntity> filtered;
        if (query.isEmpty()) {
            filtered = list;
        } else {
            filtered = new ArrayList<>();
            for (MemoEntity memo : list) {
                if (contains(memo.getTitle(), query) || contains(memo.getMemo(), query)) {
                    filtered.add(memo);
                }
            }
        }
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Shown without update(), which would make the next search read only these results.
        adapter.memoEntities = (List<MemoEntity>) results.values;
        adapter.notifyDataSetChanged();
    }

    private static boolean contains(String value, String query) {
        return value != null && value.toLowerCase().contains(query);
    }
}
