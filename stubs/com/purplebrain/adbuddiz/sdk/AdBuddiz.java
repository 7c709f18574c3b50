// Stand-in for the AdBuddiz ad SDK, which no registry serves: it shows no ad.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public class AdBuddiz {
    /**
     * Does nothing here; the real SDK's showAd displays an ad.
     */
    public static void showAd(Activity activity) {
    }
}
