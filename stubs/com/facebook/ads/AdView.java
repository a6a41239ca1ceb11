// Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): no ad is ever shown.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    private AdListener mListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        AdError.postNoFill(() -> {
            if (mListener != null) mListener.onError(this, AdError.NO_FILL);
        });
    }

    // The ad is let go: a pending answer reaches no listener
    public void destroy() {
        mListener = null;
    }
}
