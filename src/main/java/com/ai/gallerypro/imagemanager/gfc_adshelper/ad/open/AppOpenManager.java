/*
 * Watches the whole app's lifecycle and shows an AdMob app-open ad each time the process returns
 * to the foreground. Activity callbacks track the latest started or resumed activity. The
 * process-level ON_START loads a fresh ad and shows it over that activity. The static isFromApp
 * flag, raised by the banner, interstitial and link-ad helpers on click or display, makes the next
 * ON_START skip the ad once and then clears the flag.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper.ad.open;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * AdMob app-open ad (AdsID.Admob_AppOpenAds), shown over the current activity each time the app
 * comes back to the foreground.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /** Set after an ad or link click, so the return to the app shows no app-open ad. */
    public static boolean isFromApp = false;

    private final Application myApplication;
    private Activity currentActivity;

    /**
     * Both observers are registered here, so no app-open ad can appear until an instance has been
     * constructed.
     */
    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Consumes the flag, skipping a single foreground return. For example: click a banner and
        // come back, and no ad shows; leave and return later, and an ad loads.
        if (isFromApp) {
            isFromApp = false;
            return;
        }
        // With no tracked activity, no id, or no connection it returns quietly, leaving isFromApp
        // untouched.
        if (currentActivity == null || AdsHelper.isEmptyStr(AdsID.Admob_AppOpenAds) || !AdsHelper.isNetworkAvailable(myApplication)) {
            return;
        }
        // Captured so the ad shows on the activity that was current at request time, even if the
        // field changes or is cleared before loading finishes.
        Activity activity = currentActivity;
        AppOpenAd.load(myApplication, AdsID.Admob_AppOpenAds, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                // Shown without a content callback, so nothing is notified when it closes.
                appOpenAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdsHelper.printAdsLog("AppOpenManager", "onAdFailedToLoad " + loadAdError.getMessage());
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only when the destroyed activity is the tracked one, so destroying
        // a background activity keeps the current one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
