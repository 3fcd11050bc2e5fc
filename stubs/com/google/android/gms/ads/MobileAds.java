// Stand-in for Google's Mobile Ads SDK, which is not served here: no ads, no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Ignores both arguments, unlike the SDK, which initializes itself here.
     */
    public static void initialize(Context context, String appId) {
    }
}
