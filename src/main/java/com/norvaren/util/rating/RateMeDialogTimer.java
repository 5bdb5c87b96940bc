package com.norvaren.util.rating;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides when to ask for a rating. It keeps, in its own preferences file, the date of the first
 * start, the number of starts since then, and whether the user asked never to be asked again.
 */
public class RateMeDialogTimer {
    private static final String PREF_NAME = "rate_me_dialog";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Records the first start's date and counts this start.
     */
    public static void onStart(Context context) {
        SharedPreferences pref = getPrefs(context);
        SharedPreferences.Editor editor = pref.edit();
        if (pref.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    /**
     * False once the user opted out; otherwise true after launchTimes starts or installDays days
     * since the first start.
     */
    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences pref = getPrefs(context);
        if (pref.getBoolean(KEY_OPT_OUT, false)) return false;
        if (pref.getInt(KEY_LAUNCH_TIMES, 0) >= launchTimes) return true;
        long installDate = pref.getLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        long threshold = installDays * 24L * 60 * 60 * 1000;
        return System.currentTimeMillis() - installDate >= threshold;
    }

    static void setOptOut(Context context, boolean optOut) {
        getPrefs(context).edit().putBoolean(KEY_OPT_OUT, optOut).apply();
    }

    /**
     * Starts counting again from now, so the question comes back after the same wait.
     */
    static void resetCounters(Context context) {
        getPrefs(context).edit()
                .putLong(KEY_INSTALL_DATE, System.currentTimeMillis())
                .putInt(KEY_LAUNCH_TIMES, 0)
                .apply();
    }
}
