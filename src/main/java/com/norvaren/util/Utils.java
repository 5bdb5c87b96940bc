package com.norvaren.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.kv.ledgeraccountbook.R;

import java.util.Date;

/**
 * Small helpers shared by the screens: logging, toasts, the current time, sharing and rating.
 */
public class Utils {

    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static Date getCurrentDateTime() {
        return new Date();
    }

    /**
     * Shares plain text through the system chooser. With an empty title and text it shares the
     * app itself: its name and its store link.
     */
    public static void shareIntent(String title, String text, Context context) {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
            title = context.getString(R.string.app_name);
            text = "Manage your Khata - Get \n App @ https://play.google.com/store/apps/details?id=" + context.getPackageName();
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        share.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share)));
    }

    /**
     * Opens this app's page in the store.
     */
    public static void appRate(Context context) {
        openStore(context, context.getPackageName());
    }

    /**
     * Opens the store page of the package: the store app when there is one, otherwise the web
     * page.
     */
    public static void openStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
