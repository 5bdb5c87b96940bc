/*
 * Shows a form that adds a customer, or edits the one passed in the "data" argument, and saves it
 * through UserRepository. Adding first looks up the mobile number and inserts only when no match
 * comes back, chaining two callbacks on the repository's single binder. Editing updates the row
 * and closes the screen when the reported id matches. A contact picker, gated on runtime
 * permissions, can fill the name and mobile fields. initializeComponent finds the views before
 * setBodyUI runs, because setBodyUI writes into them.
 */
package com.norvaren.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.kv.ledgeraccountbook.R;
import com.norvaren.app_base.AppBaseFragment;
import com.norvaren.db.user.UserEntity;
import com.norvaren.db.user.UserRepository;
import com.norvaren.util.AdManager;
import com.norvaren.util.CustomIntent;
import com.norvaren.util.PermissionHandling;

public class AddClientFragment extends AppBaseFragment {

    String TAG = "AddClientFragment";
    TextInputEditText etFname;
    private TextInputEditText etLname;
    TextInputEditText etMobile;
    Button btSubmit;
    private UserRepository userRepository;
    private AppCompatActivity activity;
    private boolean update;
    private UserEntity user;

    /**
     * A non-null "data" argument puts the form in edit mode: the title, button text and update
     * flag change and the fields are prefilled from that customer.
     */
    private void setBodyUI() {
        if (getArguments() != null)
            user = (UserEntity) getArguments().getSerializable("data");
        activity = (AppCompatActivity) getActivity();
        userRepository = new UserRepository(activity);
        if (user == null) {
            setHeaderTitle(getString(R.string.add_customer));
            btSubmit.setText(getString(R.string.save));
        } else {
            setHeaderTitle(getString(R.string.edit_customer));
            btSubmit.setText(getString(R.string.update));
            update = true;
            etFname.setText(user.getFname());
            etLname.setText(user.getLname());
            etMobile.setText(user.getMobile());
        }

        // The keyboard's done action on the mobile field submits the form just like the button.
        etMobile.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveCustomer();
                return true;
            }
            return false;
        });
    }

    /**
     * Checks trimmed input in field order and stops at the first failure, focusing that field and
     * showing its error. For example, a first name "A" fails the two-character minimum even when
     * the other fields are fine, and mobile needs at least five characters.
     */
    private void saveCustomer() {
        String fname = etFname.getText().toString().trim();
        String lname = etLname.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();


        if (fname.length() < 2) {
            etFname.requestFocus();
            etFname.setError(getString(R.string.enter_first_name));
            showKeyboard();
        } else if (lname.length() < 2) {
            etLname.requestFocus();
            showKeyboard();
            etLname.setError(getString(R.string.enter_last_name));
        } else if (mobile.length() < 5) {
            etMobile.requestFocus();
            showKeyboard();
            etMobile.setError(getString(R.string.enter_valid_number));
        } else {
            if (update) {
                // This is bound before updateUser starts, so the reported id reaches it, and the
                // screen closes only when that id equals the edited user's id.
                userRepository.setBinder(updatedId -> {
                    if (updatedId == user.getId())
                        activity.onBackPressed();
                    else showToast(getString(R.string.went_wrong));
                });
                userRepository.updateUser(new UserEntity(user.getId(), fname, lname, mobile));
            } else {
                // Only insert when no existing customer has this mobile number
                userRepository.setBinder(id -> {
                    // A positive id means a customer with this mobile already exists.
                    if (id > 0)
                        showToast(getString(R.string.number_already_exist));
                    else {
                        // Rebinding here replaces the lookup callback before insert starts, so
                        // insert's new row id reaches this callback instead of re-entering the
                        // lookup branch.
                        userRepository.setBinder(newId -> {
                            if (newId != 0)
                                activity.onBackPressed();
                            else showToast(getString(R.string.went_wrong));
                        });
                        userRepository.insert(new UserEntity(fname, lname, mobile));
                    }
                });
                // The lookup starts only after its callback is bound.
                userRepository.isMobileExist(mobile);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made in requestForContactPick, and the picker opens only when
        // every requested permission was granted.
        if (requestCode == 1) {
            if (PermissionHandling.hasAllPermissionsGranted(grantResults)) {
                CustomIntent.contactIntent(this, activity);
            }
        }
    }

    private void requestForContactPick() {
        // Both the call and contact-reading permissions are needed before the picker launches.
        String[] params = {Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS};
        if (PermissionHandling.hasPermissions(activity, params)) {
            CustomIntent.contactIntent(this, activity);
        } else {
            requestPermissions(params, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);

        // Results with code 1 and RESULT_OK are read as a picked contact; any exception while
        // reading it is printed and leaves the fields unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                Uri uri = data.getData();
                Cursor cursor = activity.managedQuery(uri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // Phone numbers sit in a separate table, so a contact flagged with a number is
                    // queried there by its id, and the first number found fills the mobile field.
                    if (hasNumber.equalsIgnoreCase("1")) {
                        String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        Cursor phones = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        if (phones != null && phones.moveToFirst()) {
                            String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (number != null && !number.equals(""))
                                etMobile.setText(number);
                        }
                        if (phones != null) phones.close();
                    }
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    if (name != null && !name.equals("")) {
                        // The name is split at the first space only when that space lies past
                        // index 2. "Ab Cd" has its space at 2 and goes whole into the first name,
                        // while "Abcd Ef" gives "Abcd" and " Ef", keeping the leading space.
                        int spaceIndex = name.indexOf(" ");
                        if (spaceIndex > 2) {
                            String fname = name.substring(0, spaceIndex);
                            etFname.setText(fname);
                            etLname.setText(name.substring(spaceIndex));
                        } else etFname.setText(name);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initializeComponent() {
        etFname=getView().findViewById(R.id.et_fname);
        etLname=getView().findViewById(R.id.et_lname);
        etMobile=getView().findViewById(R.id.et_mobile);
        btSubmit=getView().findViewById(R.id.bt_submit);

        // The views are found above first because setBodyUI fills them and attaches listeners.
        setBodyUI();
        AdManager.loadBanner(getView(), TAG);
        btSubmit.setOnClickListener(v -> saveCustomer());
        getView().findViewById(R.id.ibContact).setOnClickListener(v -> requestForContactPick());

    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_add_client;
    }
}
