/*
 * Lists every stored memo and lets the user search them or open the editor. initializeComponent
 * observes the repository's memo LiveData and hands each new list to the adapter, and the search
 * view in the options menu runs the adapter's filter on each keystroke. The add button opens the
 * editor with type "add", and a row tap opens it with type "view" and the memo serialized under
 * "data"; both first close the search.
 */
package com.norvaren.ui.memo;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kv.ledgeraccountbook.R;
import com.norvaren.app_base.AppBaseFragment;
import com.norvaren.db.memo.MemoEntity;
import com.norvaren.db.memo.MemoRepository;

import java.util.List;

public class MemoListFragment extends AppBaseFragment {

    private RecyclerView rvMemo;
    private FloatingActionButton fabAdd;
    private MemoListAdapter memoListAdapter;
    private List<MemoEntity> memoEntities;
    private SearchView searchView;

    @Override
    public void initializeComponent() {
        setHasOptionsMenu(true);
        setHeaderTitle(getResources().getString(R.string.memo));
        rvMemo = getView().findViewById(R.id.rv_memo);
        fabAdd = getView().findViewById(R.id.fab_add);

        fabAdd.setOnClickListener(this);

        MemoRepository memoRepository = new MemoRepository(getContext());
        LiveData<List<MemoEntity>> listLiveData = memoRepository.getAll();
        // The observer is tied to this fragment's lifecycle and replaces both this field and the
        // adapter's list; the null check covers a delivery before the adapter exists.
        listLiveData.observe(this, memoEntities -> {
            this.memoEntities = memoEntities;
            if (memoListAdapter != null) {
                memoListAdapter.update(memoEntities);
            }
        });

        // memoEntities may still be null here; the adapter counts a null list as zero rows until
        // the first delivery.
        memoListAdapter = new MemoListAdapter(this, memoEntities);
        rvMemo.setAdapter(memoListAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.option_memolist, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) myActionMenuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                }
                myActionMenuItem.collapseActionView();
                // Submitting only collapses the search; returning false leaves the submit to
                // SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (memoListAdapter != null) {
                    // Every keystroke reruns the adapter's filter on the new query.
                    memoListAdapter.getFilter().filter(query);
                }
                return true;
            }
        });

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab_add) {
            insertMemo();
        }
    }

    private void insertMemo() {
      iconfied();
        Bundle bundle = new Bundle();
        bundle.putString("type", "add");
        navigateTo(R.id.addMemoFragment, bundle);
    }

    public void iconfied() {
        // Closing and emptying an open search before leaving keeps an old query from staying in
        // the bar.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            searchView.setQuery("", false);
        }
    }

    public void onitemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "view");
        // The memo is taken from the list the adapter draws rows from, so the position matches the
        // row that was tapped.
        bundle.putSerializable("data", memoListAdapter.memoEntities.get(position));
        iconfied();
        navigateTo(R.id.addMemoFragment, bundle);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_memo;
    }
}
