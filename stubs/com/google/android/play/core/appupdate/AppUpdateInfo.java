// Stand-in for Google Play Core's in-app update API (not served by any registry here; the Play
// Store is a host service that is not rebuilt). Only the members HomeFragment calls. It never
// claims an update: the store always answers that none is available.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    public int updateAvailability() {
        return UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
