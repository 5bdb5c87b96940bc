package com.norvaren.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

import com.kv.ledgeraccountbook.R;

/**
 * Intents to other apps: contact picker, WhatsApp, dialer, mail and PDF viewer. When no app on
 * the device handles one, a toast says so.
 */
public class CustomIntent {

    /**
     * Opens the contact picker from the fragment; the result comes back to the fragment's
     * onActivityResult with request code 1.
     */
    public static void contactIntent(Fragment fragment, Activity activity) {
        try {
            fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
        } catch (ActivityNotFoundException e) {
            noAppFound(activity);
        }
    }

    /**
     * Opens a WhatsApp chat with the number, the text already typed.
     */
    public static void intentWhatsappApi(Context context, String text, String number) {
        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + Uri.encode(number) + "&text=" + Uri.encode(text));
        start(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void intentCall(Context context, String number) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void sendMail(Activity activity, String email, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        start(activity, intent);
    }

    /**
     * Shows the PDF in a viewer app, which gets read access to the (FileProvider) uri.
     */
    public static void openPdf(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent);
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            noAppFound(context);
        }
    }

    private static void noAppFound(Context context) {
        Utils.showToast(context, context.getString(R.string.util_no_app_found));
    }
}
