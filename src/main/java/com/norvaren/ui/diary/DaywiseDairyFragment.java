/*
 * Edits the diary page for one day, picked by date, month and year arguments that are joined into
 * a year-month-day key. The page observed for that key fills the fields and turns on the delete
 * menu. Leaving the screen saves through onPause: a new page is inserted only when something was
 * typed, and an existing one is updated. Deleting asks for confirmation, sets a flag that skips
 * the pause save, and closes the screen once the repository reports back.
 */
package com.norvaren.ui.diary;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.kv.ledgeraccountbook.R;
import com.norvaren.app_base.AppBaseFragment;
import com.norvaren.db.diary.DiaryEntity;
import com.norvaren.db.diary.DiaryRepository;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DaywiseDairyFragment extends AppBaseFragment {
    TextInputEditText et_title, etContent;
    private DiaryEntity diaryEntity = new DiaryEntity();
    private DiaryRepository diaryRepository;
    String date, dd, mm, year;
    String TAG = getClass().getSimpleName();
    /**
     * This becomes true once a stored page has been observed, and it picks update over insert when
     * saving.
     */
    private boolean olddata;
    /**
     * Parses the day key; the fixed English locale keeps parsing independent of the device
     * language.
     */
    DateFormat df_half = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Formats the last-edit label in the device's default locale.
     */
    private DateFormat df = new SimpleDateFormat("dd MMM, h:mm a");
    TextView tvLastEdit;
    /**
     * This is set once a delete is confirmed, and only then does the repository callback close the
     * screen.
     */
    boolean delete;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.option_daywise_diary, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            onDelete();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onDelete() {
        // The page is deleted only from the positive button, and the flag is set before deleteTask
        // so that both the callback and onPause see it.
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.do_you_really_want_to_delete_this_page))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(getString(R.string.this_action_cant_be_undone))
                .setPositiveButton(getString(R.string.delete), (dialog, which) -> {
                    delete = true;
                    diaryRepository.deleteTask(diaryEntity);
                })
                .setNegativeButton(android.R.string.no, null).show();
    }


    @Override
    public void initializeComponent() {
        et_title = getView().findViewById(R.id.et_title);
        etContent = getView().findViewById(R.id.et_content);
        tvLastEdit = getView().findViewById(R.id.tvLastEdit);

        diaryRepository = new DiaryRepository(getContext());
        if (getArguments() != null) {
            dd = getArguments().getString("date", "");
            mm = getArguments().getString("month", "");
            year = getArguments().getString("year", "");
            date = year + "-" + mm + "-" + dd;
            Log.d(TAG, "" + date);
        }

        setHeaderTitle(getString(R.string.diary) + "   " + dd + "/" + mm + "/" + year);
        // Only a delete closes the page, as a save runs on pause; the activity check covers a
        // callback arriving after the fragment is detached.
        diaryRepository.setBinder(id -> {if (delete && getActivity()!=null) getActivity().onBackPressed();});
        Log.d(TAG, "--" + date);
        // Observation is tied to the view lifecycle, and each emitted page replaces the working
        // entity, so a later save updates that row.
        diaryRepository.getByDate(date).observe(getViewLifecycleOwner(), new Observer<DiaryEntity>() {
            @Override
            public void onChanged(DiaryEntity diaryEntity) {
                if (diaryEntity != null) {
                    Log.d(TAG, "-" + new Gson().toJson(diaryEntity));
                    olddata = true;
                    DaywiseDairyFragment.this.diaryEntity = diaryEntity;

                    if (olddata) {
                        et_title.setText(diaryEntity.getTitle());
                        etContent.setText(diaryEntity.getContent());
                        tvLastEdit.setText(getResources().getString(R.string.edited) + " " + df.format(diaryEntity.getEdited_at()));
                        setHasOptionsMenu(true);
                    } else {
                        setHasOptionsMenu(false);
                    }
                }else Log.d(TAG,"null");
            }
        });
    }


    /**
     * Copies the fields into the working entity, which is either the blank one created with the
     * fragment or the last page observed.
     */
    private void action() {
        String data = etContent.getText().toString();
        String title= et_title.getText().toString();


        try {
            // created_at keys the page to its day and edited_at records this save. On a parse
            // failure the dates keep their previous values and the page is still saved.
            diaryEntity.setCreated_at(df_half.parse(date));
            diaryEntity.setEdited_at(new Date());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        diaryEntity.setTitle(title);
        diaryEntity.setContent(data);
        Log.d(TAG, "save " + olddata);
        if (!olddata) {
            // A new page is only stored when it has a title or content
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(data)) {
                    diaryRepository.insert(diaryEntity);
            }
        } else {

                // An existing page is updated even if both of its fields were cleared.
                diaryRepository.update(diaryEntity);

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause keeps edits without a save button, and skipping it after a delete
        // stops the removed page being written back.
        if (!delete) action();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_daywise_dairy;
    }
}
