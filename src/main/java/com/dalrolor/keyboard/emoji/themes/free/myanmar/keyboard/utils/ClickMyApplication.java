package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class ClickMyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the Facebook Ads SDK before loading Facebook Ad.
         AudienceNetworkAds.initialize(this);

     }
}
