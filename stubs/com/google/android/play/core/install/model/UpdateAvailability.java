// Stand-in for Google Play Core's in-app update API (not served by any registry here; the Play
// Store is a host service that is not rebuilt). Only the members HomeFragment calls. It never
// claims an update: the store always answers that none is available.
package com.google.android.play.core.install.model;

public final class UpdateAvailability {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
}
