// Stand-in for the ad service (ads are not rebuilt here): nothing is initialised and no banner
// is loaded. The calls stay so the screens keep their structure.
package com.norvaren.util;

import android.content.Context;
import android.view.View;

public class AdManager {

    public static void init(Context context) {
    }

    /**
     * Would put a banner into the screen's ad container; loads no ad.
     */
    public static void loadBanner(View root, String tag) {
    }
}
