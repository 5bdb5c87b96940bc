/*
 * Edits one memo, either a new one or one passed in, and writes it to the memo repository when the
 * screen pauses. initializeComponent reads the arguments, fills the fields and hooks text watchers
 * that raise the updated flag. onPause then calls action(false), which inserts in add mode and
 * updates otherwise. The repository's binder callback stores the returned id and leaves add mode,
 * so later saves update the same row. The options menu offers share, which sends the current text
 * without saving, and delete, which asks first.
 */
package com.norvaren.ui.memo;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kv.ledgeraccountbook.R;
import com.norvaren.app_base.AppBaseFragment;
import com.norvaren.db.memo.MemoEntity;
import com.norvaren.db.memo.MemoRepository;
import com.norvaren.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AddMemoFragment extends AppBaseFragment {

    EditText etTitle;
    EditText etMemo;
    /**
     * addmemo stays true until the first insert reports an id. delete stops any further save once
     * removal is confirmed. updated is raised by either text watcher, so an untouched memo is
     * never rewritten.
     */
    private boolean addmemo, delete, updated;
    /**
     * Formats the last-edit label as day, short month name, then 12-hour time with an AM/PM
     * marker.
     */
    private DateFormat df = new SimpleDateFormat("dd MMM, h:mm a");
    private MemoEntity memoEntity = new MemoEntity();
    private MemoRepository memoRepository;
    TextView tvLastEdit;

    private void action(boolean share) {
        String title = etTitle.getText().toString();
        String memo = etMemo.getText().toString();
        Date date = Utils.getCurrentDateTime();
        if (share) {
            Utils.shareIntent(title, memo, getActivity());

        } else {
            memoEntity.setTitle(title);
            memoEntity.setMemo(memo);
            // The timestamp is replaced on each save, so it records the last edit and feeds the
            // label set in initializeComponent.
            memoEntity.setCreated_at(date);

            if (addmemo) {
                // A new memo with both fields empty is not inserted, while an existing memo is
                // updated even when both are empty.
                if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(memo)) {
                    memoRepository.insert(memoEntity);
                }
            } else {
                memoRepository.update(memoEntity);
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving here covers leaving the screen by back or by switching apps; skipping it after a
        // delete keeps the removed memo from being written again.
        if (!delete && updated) {
            action(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.option_memo, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       int id=item.getItemId();
        if (id == R.id.delete)
        {
            deleteConfirm();
            return true;
        }
        if(id == R.id.share)
        {
            action(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void deleteConfirm() {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.do_you_really_want_to_delete_this_memo))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(getString(R.string.this_action_cant_be_undone))
                .setPositiveButton(getString(R.string.delete), (dialog, whichButton) -> {
                    // The flag is set before the repository call so that the binder callback and
                    // the next onPause both see it.
                    delete = true;
                    memoRepository.deleteTask(memoEntity);
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

    @Override
    public void initializeComponent() {
        etTitle = getView().findViewById(R.id.et_title);
        etMemo = getView().findViewById(R.id.et_memo);
        tvLastEdit = getView().findViewById(R.id.tvLastEdit);

        if (getArguments() != null) {
            if (getArguments().getString("type").equals("add")) {
                addmemo = true;
            } else {
                memoEntity = (MemoEntity) getArguments().getSerializable("data");
            }
        }

        setHeaderTitle(getResources().getString(R.string.memo));

        memoRepository = new MemoRepository(getContext());
        // A save keeps the screen open, and a memo just inserted is updated by the next save. A
        // delete leaves the screen by going back; getActivity() is checked because the fragment
        // may already be detached.
        memoRepository.setBinder(id -> {
            memoEntity.setId(id);
            addmemo = false;
            if (delete && getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        if (!addmemo) {
            etTitle.setText(memoEntity.getTitle());
            etMemo.setText(memoEntity.getMemo());
            tvLastEdit.setVisibility(View.VISIBLE);
            tvLastEdit.setText(getResources().getString(R.string.edited) + " " + df.format(memoEntity.getCreated_at()));
            // Only a stored memo gets the delete and share menu; in add mode there is nothing to
            // delete.
            setHasOptionsMenu(true);
        } else {
            setHasOptionsMenu(false);
        }

        // The watchers are attached after the fields are filled, so loading a stored memo does not
        // raise updated, and simply viewing it causes no save.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The header follows the title as typed, e.g. typing "Rent" shows "Rent", and
                // clearing it restores the memo label.
                if (etTitle.getText().toString().length() > 0)
                    setHeaderTitle(etTitle.getText().toString());
                else
                    setHeaderTitle(getResources().getString(R.string.memo));
                updated = true;
            }
        });

        etMemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updated = true;
            }
        });


    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_memo_add;
    }
}
