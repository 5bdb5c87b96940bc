/*
 * Shows ledger transactions in a RecyclerView, either for one client when a "user" argument is
 * supplied or for all transactions otherwise. initializeComponent looks up the views from
 * getView(), so it must run after the view exists; it then loads data through the repository and
 * wires the search box. Each LiveData emission refills the shared arrayListtrans and either
 * creates the matching adapter on first use or hands the refreshed list to it. The PDF icon opens
 * the statement screen with a bundle that carries the client only in client mode.
 */
package com.norvaren.ui.transaction.tab1_trans;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kv.ledgeraccountbook.R;
import com.norvaren.app_base.AppBaseFragment;
import com.norvaren.db.trans.TransEntity;
import com.norvaren.db.trans.TransRepository;
import com.norvaren.db.user.UserEntity;

import java.util.ArrayList;
import java.util.List;

public class TransactionFragment extends AppBaseFragment {
    ImageView ivPdf;
    SearchView svUser;
    RecyclerView rvClient;
    TransactionAdapter transactionAdapter;
    private AppCompatActivity activity;
    private UserEntity user;
    private TransRepository transRepository;
    private ArrayList<TransEntity> arrayListtrans = new ArrayList<>();
    private int user_id;
    private String name;

    /**
     * Filled only by initRepository when a client is present, so in all-transactions mode the
     * statement screen receives an empty bundle.
     */
    Bundle bundle = new Bundle();
    private ClientTransAdapter clientTransAdapter;

    @Override
    public void initializeComponent() {
        svUser = getView().findViewById(R.id.svUser);
        rvClient = getView().findViewById(R.id.rv_client);
        ivPdf = getView().findViewById(R.id.iv_pdf);
        // The listener reads bundle when tapped, so it sees the client that initRepository stores
        // after this line runs.
        ivPdf.setOnClickListener(v -> {
            navigateTo(R.id.statementFragment, bundle);
        });
        initRepository();
        setBodyUI();
    }

    private void setBodyUI() {
        rvClient.setHasFixedSize(true);
        svUser.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // In client mode submit returns false and leaves the SearchView's default handling
                // in place, because filtering there already happens on every keystroke in
                // onQueryTextChange.
                if (user != null) return false;
                if (transactionAdapter != null) {
                    transactionAdapter.getFilter().filter(query);
                    hideKeyboard();
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Client mode filters on each keystroke, while all-transactions mode filters only
                // on submit. The one exception is clearing the box to an empty query, which
                // re-runs the TransactionAdapter filter with that empty query.
                if (user != null) { // client wise...
                    if (clientTransAdapter != null)
                        clientTransAdapter.getFilter().filter(query);
                } else if (query.length() == 0) {
                    if (transactionAdapter != null)
                        transactionAdapter.getFilter().filter(query);
                }
                return true;
            }
        });

    }

    String TAG = "TransactionFragment";

    private void initRepository() {
        if (getArguments() != null && getArguments().containsKey("user")) {
            // A missing or null value leaves user null, so the fragment falls through to the
            // all-transactions branch below.
            user = (UserEntity) getArguments().getSerializable("user");
            if (user != null) {
                bundle.putSerializable("user", user);
                user_id = user.getId();
                // name is set only here, so it stays null in all-transactions mode, where it is
                // still passed to TransactionAdapter.
                name = user.getFname() + " " + user.getLname();
            }

        }
        activity = (AppCompatActivity) getActivity();
        transRepository = new TransRepository(activity);
        if (user != null) {
            Log.d(TAG, user_id + new Gson().toJson(user));
            // Bound to this view's lifecycle. The first emission for a view creates its adapter and
            // later ones reuse it.
            transRepository.getAllTransOfUser(user_id).observe(getViewLifecycleOwner(), list -> {
                arrayListtrans.clear();
                arrayListtrans.addAll(list);
                if (rvClient.getAdapter() == null) {
                    clientTransAdapter = new ClientTransAdapter(activity, arrayListtrans, name);
                    rvClient.setAdapter(clientTransAdapter);
                } else {
                    clientTransAdapter.setData(arrayListtrans, true, true);
                }
            });
        } else {
            transRepository.getAllTransaction().observe(getViewLifecycleOwner(), listObserver);
        }
    }

    /**
     * Used only in all-transactions mode. A null list keeps the previous rows in arrayListtrans
     * but still creates or refreshes the adapter.
     */
    private Observer<List<TransEntity>> listObserver = new Observer<List<TransEntity>>() {
        @Override
        public void onChanged(List<TransEntity> list) {
            if (list != null) {
                arrayListtrans.clear();
                arrayListtrans.addAll(list);
            }
            // The adapter is created lazily on the first emission, so the RecyclerView has none
            // until data arrives.
            if (rvClient.getAdapter() == null) {
                transactionAdapter = new TransactionAdapter(activity, arrayListtrans, name);
                rvClient.setAdapter(transactionAdapter);
            } else {
                transactionAdapter.setData(arrayListtrans, true, true);
            }
        }
    };

    /**
     * The bundle becomes the fragment arguments; initRepository reads its optional "user" key as a
     * serialized UserEntity.
     */
    public static Fragment getInstance(Bundle bundle) {
        TransactionFragment fragment = new TransactionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_amount_all_transaction;
    }
}
