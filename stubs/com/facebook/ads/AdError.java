// Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): no ad is ever shown.
// Every load answers "no fill": onError, posted to the main thread after loadAd() returns, so that
// the listener set after loading hears it.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {

    static final AdError NO_FILL = new AdError("No fill");

    private final String mMessage;

    private AdError(String message) {
        mMessage = message;
    }

    public String getErrorMessage() {
        return mMessage;
    }

    static void postNoFill(Runnable onError) {
        new Handler(Looper.getMainLooper()).post(onError);
    }
}
