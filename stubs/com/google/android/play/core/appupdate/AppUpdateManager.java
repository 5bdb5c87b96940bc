// Stand-in for Google Play Core's in-app update API (not served by any registry here; the Play
// Store is a host service that is not rebuilt). Only the members HomeFragment calls. It never
// claims an update: the store always answers that none is available.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo());
    }

    /** With no update available there is no flow to start. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity,
                                            int requestCode) throws IntentSender.SendIntentException {
        return false;
    }
}
