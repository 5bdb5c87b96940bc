/*
 * Shows the transactions of one user, or of all users when no user argument is given, in two tabs:
 * a transaction list and a totals view, swapped into one frame. initializeComponent reads an
 * optional serialized "user" argument and copies it into a shared bundle. It then sets the header
 * title, loads tab 0 and links tab selection to loadFragment. The same bundle goes to both tabs
 * and to the statement screen. Clearing asks for confirmation, then registers a binder callback on
 * TransRepository before calling deleteAll; the integer passed to that callback decides which
 * toast appears.
 */
package com.norvaren.ui.transaction;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.kv.ledgeraccountbook.R;
import com.norvaren.app_base.AppBaseFragment;
import com.norvaren.db.trans.TransRepository;
import com.norvaren.db.user.UserEntity;
import com.norvaren.main.MyApplication;
import com.norvaren.ui.transaction.tab1_trans.TransactionFragment;
import com.norvaren.ui.transaction.tab2_total.TotalFragment;
import com.norvaren.util.Utils;

public class BaseTransactionFragment extends AppBaseFragment {

    /**
     * Stays 0 when no usable user argument arrives; any value above 0 switches the title and the
     * clear dialog to single-user mode.
     */
    private int user_id;
    String TAG = "BaseTransaction";

    private TransRepository transRepository;
    boolean fine_hide= MyApplication.getPrefManager().getBoolean("fine_hide");
    private UserEntity user;
    /**
     * Shared by both tab fragments and the statement navigation, so each receives the "user" key
     * only when a user was passed in.
     */
    private Bundle bundle = new Bundle();

    /**
     * Positions other than 0 and 1 leave fragment null, so nothing is replaced. The replacement
     * goes through the activity's fragment manager into R.id.frameLayout, and each tab switch
     * builds a fresh instance from the same bundle.
     */
    private void loadFragment(int position) {

        Fragment fragment = null;

        if (position == 0) {
            fragment = TransactionFragment.getInstance(bundle);
        } else if (position == 1) {
            fragment = TotalFragment.getInstance(bundle);
        }

        if (fragment != null) {

            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frameLayout, fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_base_transaction;
    }


    @Override
    public void initializeComponent() {
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            if (getArguments().containsKey("user")) {
                user = (UserEntity) getArguments().getSerializable("user");
                if (user != null) {
                    bundle.putSerializable("user", user);
                    user_id = user.getId();
                }
            }
        }

        transRepository = new TransRepository(getContext());

        // user_id is set only from a non-null user, so a positive id guarantees user can be
        // dereferenced here.
        if (user_id > 0) {

            String fullName = user.getFname() + " " + user.getLname();
            String title = fullName + " " + getResources().getString(R.string.transaction);
            setHeaderTitle(title);

        }

        else {
            String title = getResources().getString(R.string.all_transaction);
            setHeaderTitle(title);
        }

        // The tab listener is attached below, after this call, so the first tab's content is
        // loaded explicitly here.
        loadFragment(0);

        // getView() must already be non-null here, so this method has to run after the fragment's
        // view exists.
        TabLayout tabLayout = getView().findViewById(R.id.tablayout);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                loadFragment(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so tapping it again does not reload its
            // content.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.option_client_transction, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case R.id.generate_statement:
                // For the all-users screen the bundle has no "user" key, and the statement screen
                // receives it empty.
                navigateTo(R.id.statementFragment, bundle);
                return true;

            case R.id.clear_transaction:
                onDeleteComformationDialong();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    private void onDeleteComformationDialong() {


        if (user_id > 0) {
            new AlertDialog.Builder(getContext())
                    .setTitle(getString(R.string.do_you_really_want_to_clear_all_transaction))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(getString(R.string.this_action_cant_be_undone))
                    .setPositiveButton(getString(R.string.delete), (dialog, which) -> {

                        // The binder is registered before deleteAll so the result callback is in
                        // place. Success here means the returned value equals the user's id, e.g.
                        // user 7 expects 7.
                        transRepository.setBinder(i -> {
                            if (i == user.getId()) {
                                Utils.showToast(getContext(), getActivity().getResources().getString(R.string.all_transaction_cleared_successfully));
                                // After a successful clear the screen pops back, leaving this
                                // user's emptied transaction view.
                                getActivity().onBackPressed();
                            } else {
                                Utils.showToast(getContext(), getActivity().getResources().getString(R.string.went_wrong));
                            }
                        });
                        transRepository.deleteAll(user_id);
                    })
                    .setNegativeButton(android.R.string.no, null)
                    .show();

        } else {
            // The checkbox view is inflated per dialog and captured as final so the button lambda
            // can read its state when Delete is pressed.
            View checkBoxlayout = View.inflate(getContext(), R.layout.layout_dialog_check, null);
            final CheckBox checkBox = checkBoxlayout.findViewById(com.kv.mylibrary.R.id.checkbox);
            checkBox.setText(getString(R.string.i_agree));

            new AlertDialog.Builder(getContext())
                    .setTitle(getString(R.string.do_you_really_want_to_clear_all_transaction))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(getString(R.string.this_action_cant_be_undone))
                    .setView(checkBoxlayout)
                    .setPositiveButton(getString(R.string.delete), (dialog, which) -> {

                        if (checkBox.isChecked()) {

                            transRepository.setBinder(i -> {
                                // In the all-users case only a returned value of 1 counts as
                                // success, and the screen stays open either way.
                                if (i == 1) {
                                    showToast(getActivity().getResources().getString(R.string.all_transaction_cleared_successfully));
                                } else {
                                    showToast(getActivity().getResources().getString(R.string.went_wrong));
                                }
                            });
                            transRepository.deleteAll();

                        } else {
                            // Pressing Delete without ticking the box deletes nothing and only
                            // shows a reminder toast.
                            showToast(getContext().getString(R.string.if_you_really_want_to_delete_all_transaction));

                        }
                    })
                    .setNegativeButton(android.R.string.no, null)
                    .show();
        }
    }


}
