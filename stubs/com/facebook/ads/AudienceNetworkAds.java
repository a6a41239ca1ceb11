// Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): no ad is ever shown.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    // Nothing to start: the stand-in has no ad network to reach.
    public static void initialize(Context context) {
    }
}
