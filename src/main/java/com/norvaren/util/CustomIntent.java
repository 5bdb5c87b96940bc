package com.norvaren.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

/**
 * Intents to other apps: contact picker, WhatsApp, dialer, mail and PDF viewer.
 */
public class CustomIntent {

    /**
     * Opens the contact picker from the fragment; the result comes back to the fragment's
     * onActivityResult with request code 1.
     */
    public static void contactIntent(Fragment fragment, Activity activity) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
    }

    /**
     * Opens a WhatsApp chat with the number, the text already typed.
     */
    public static void intentWhatsappApi(Context context, String text, String number) {
        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + Uri.encode(number) + "&text=" + Uri.encode(text));
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void intentCall(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void sendMail(Activity activity, String email, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(intent);
    }

    /**
     * Shows the PDF in a viewer app, which gets read access to the (FileProvider) uri.
     */
    public static void openPdf(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
