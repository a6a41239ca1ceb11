/*
 * Loads Facebook Audience Network banner, native and interstitial ads and puts them on screen or
 * in front of navigation. The banner and native loaders start a load and react to the SDK
 * callbacks by inserting the ad into a given LinearLayout, and inflationForFacebookNativeAd builds
 * the native layout. Interstitials take two steps: loadFbInterstitialAd creates one and starts
 * loading it, and the caller later hands it to adBeforeNewActivity or
 * adBeforeNewActivityAndFinish. Those show it only if it is loaded and still valid, and start the
 * target Intent once it is dismissed, or at once otherwise. The class holds no state of its own.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class ClickThisAppNewAds {


    /**
     * Load exceptions are printed and onError does nothing, so on failure the container keeps
     * whatever it showed before.
     */
    public static void loadFbBannerAd(final LinearLayout adContainer, final AdView fbAdView) {

        try {
            fbAdView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set an AdListener to be notified of when an ad loads.
        fbAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    // Clearing the container first means a later successful load replaces the
                    // banner instead of stacking a second one.
                    adContainer.removeAllViews();
                    adContainer.addView(fbAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    /**
     * The placement id comes from the fb_native_ad string resource. The container is hidden on
     * error and made visible only once an ad has loaded.
     */
    public static void loadFbNativeAd(final Activity context, final LinearLayout nativeAdContainer) {
        final NativeAd fbNativeAd = new NativeAd(context, context.getString(R.string.fb_native_ad));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                nativeAdContainer.setVisibility(View.GONE);
                Log.d("ADSLOADER:", "Natie Failed " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("ADSLOADER:", "Natie Loaded ");
                nativeAdContainer.setVisibility(View.VISIBLE);
                // The layout is built only after the ad data has arrived, since the views read
                // their text from fbNativeAd.
                inflationForFacebookNativeAd(context, fbNativeAd, nativeAdContainer);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // load the ad.
        fbNativeAd.loadAd();
        fbNativeAd.setAdListener(nativeAdListener);

    }

    public static void inflationForFacebookNativeAd(Context context, NativeAd fbNativeAd, LinearLayout nativeAdContainer) {

        // Drops any earlier view registration of this ad before new views are registered below.
        fbNativeAd.unregisterView();
        LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.click_my_facebook_native_ad_layout, nativeAdContainer, false);
        // The layout is inflated with attachToRoot false and then added. It is appended after any
        // children the container already has.
        nativeAdContainer.addView(adView);

        // Add the AdChoicesView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.adChoicesContainer);
        AdChoicesView adChoicesView = new AdChoicesView(context, fbNativeAd, true);
        // Index 0 puts the AdChoices view first in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView adIconView = adView.findViewById(R.id.adIconView);
        TextView adTitle = adView.findViewById(R.id.tvAdTitle);
        MediaView adMedia = adView.findViewById(R.id.mediaView);
        TextView adSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView adBody = adView.findViewById(R.id.tvAdBody);
        TextView adSponsoredLabel = adView.findViewById(R.id.sponsored_label);
        Button adCallToAction = adView.findViewById(R.id.btnCTA);

        // Set the Text.
        adTitle.setText(fbNativeAd.getAdvertiserName());
        adBody.setText(fbNativeAd.getAdBodyText());
        adSocialContext.setText(fbNativeAd.getAdSocialContext());
        // The button's text is still set below even when the button is hidden.
        if (fbNativeAd.hasCallToAction()) {
            adCallToAction.setVisibility(View.VISIBLE);
        } else {
            adCallToAction.setVisibility(View.GONE);
        }
        adCallToAction.setText(fbNativeAd.getAdCallToAction());
        adSponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(adCallToAction);
        // The whole layout is registered together with its media and icon views. Only the title
        // and the call-to-action button in clickableViews respond to taps.
        fbNativeAd.registerViewForInteraction(
                adView,
                adMedia,
                adIconView,
                clickableViews);
    }

    /**
     * Returns right away, usually before the ad has loaded. Its listener ignores every event, so
     * callers learn readiness only through isAdLoaded, which both navigation methods check.
     */
    public static InterstitialAd loadFbInterstitialAd(final Context context) {
        final InterstitialAd fbInterstitialAd = new InterstitialAd(context, context.getString(R.string.fb_interstitial_id));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        fbInterstitialAd.loadAd();
        fbInterstitialAd.setAdListener(interstitialAdListener);

        return fbInterstitialAd;
    }

    public static void adBeforeNewActivity(final Context context, final InterstitialAd fbInterstitialAd, final Intent intent) {

        // If any of these checks fail, including a null ad, the ad is skipped and the Intent
        // starts directly.
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()) {
            fbInterstitialAd.show();
            // The listener is set after show so that the dismissal callback starts the next
            // screen. The user reaches the new Activity only after closing the ad.
            fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    try {
                        // Starts loading the next ad so the same object can be shown again. An
                        // exception here is printed, and the navigation below still runs.
                        fbInterstitialAd.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    context.startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        } else {
            context.startActivity(intent);
        }

    }


    /**
     * Uses the same check as adBeforeNewActivity, but also finishes the calling Activity after
     * starting the Intent. It does not reload the ad after dismissal.
     */
    public static void adBeforeNewActivityAndFinish(final Activity context, final InterstitialAd ad, final Intent intent) {

        if (ad != null && ad.isAdLoaded() && !ad.isAdInvalidated()) {
            ad.show();
            ad.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // In both branches the Intent is started before finish, so the caller closes
                    // only once the next screen has been requested.
                    context.startActivity(intent);
                    context.finish();

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        } else {
            context.startActivity(intent);
            context.finish();

        }

    }
}
