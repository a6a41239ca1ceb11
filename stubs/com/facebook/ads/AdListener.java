// Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt here): no ad is ever shown.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
