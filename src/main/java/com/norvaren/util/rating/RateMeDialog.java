package com.norvaren.util.rating;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.kv.ledgeraccountbook.R;
import com.norvaren.util.CustomIntent;
import com.norvaren.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user to rate the app. The choices are: rate now (opens the store page), send feedback
 * by mail (only when an address was given), later (asks again after the timer's wait) and never.
 * Build it with {@link Builder}; its values travel in the arguments so it survives recreation.
 */
public class RateMeDialog extends DialogFragment {
    private static final String ARG_PACKAGE = "app_package";
    private static final String ARG_APP_NAME = "app_name";
    private static final String ARG_EMAIL = "feedback_email";

    private static final int RATE = 0, FEEDBACK = 1, LATER = 2, NEVER = 3;

    public static class Builder {
        private final String appPackageName;
        private final String appName;
        private String email;

        public Builder(String appPackageName, String appName) {
            this.appPackageName = appPackageName;
            this.appName = appName;
        }

        public Builder enableFeedbackByEmail(String email) {
            this.email = email;
            return this;
        }

        public RateMeDialog build() {
            Bundle args = new Bundle();
            args.putString(ARG_PACKAGE, appPackageName);
            args.putString(ARG_APP_NAME, appName);
            args.putString(ARG_EMAIL, email);
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        final String appPackageName = args.getString(ARG_PACKAGE);
        final String appName = args.getString(ARG_APP_NAME);
        final String email = args.getString(ARG_EMAIL);

        // Four choices do not fit the three dialog buttons, so they are shown as a list.
        final List<Integer> actions = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        actions.add(RATE);
        labels.add(getString(R.string.rate_now));
        if (!TextUtils.isEmpty(email)) {
            actions.add(FEEDBACK);
            labels.add(getString(R.string.rate_feedback));
        }
        actions.add(LATER);
        labels.add(getString(R.string.rate_later));
        actions.add(NEVER);
        labels.add(getString(R.string.rate_never));

        return new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.rate_title, appName))
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    switch (actions.get(which)) {
                        case RATE:
                            // Once the user went to the store, the question is not asked again.
                            RateMeDialogTimer.setOptOut(requireContext(), true);
                            Utils.openStore(requireContext(), appPackageName);
                            break;
                        case FEEDBACK:
                            RateMeDialogTimer.resetCounters(requireContext());
                            CustomIntent.sendMail(requireActivity(), email, appName, "");
                            break;
                        case LATER:
                            RateMeDialogTimer.resetCounters(requireContext());
                            break;
                        case NEVER:
                            RateMeDialogTimer.setOptOut(requireContext(), true);
                            break;
                    }
                })
                .create();
    }

    /**
     * Dismissing with back or a tap outside counts as "later".
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        RateMeDialogTimer.resetCounters(requireContext());
    }
}
