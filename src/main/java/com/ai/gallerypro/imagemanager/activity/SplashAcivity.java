/*
 * Launch screen that sets Firebase Remote Config defaults from an XML resource, fetches live
 * values, then runs the ad setup path before routing on. When the device is online, a fallback
 * timer calls goToNext after the ad load timeout; offline, it calls goToNext after 500 ms. The
 * fetch callback restarts that timer with the remote ad_load_timeout and then asks RemoteHElper to
 * load its config. The config listener shows a splash ad and moves on when the ad closes, fails or
 * is not needed. goToNext picks PermissionActivity, IntrodutionActivity or MainActivity from two
 * MyPrefs flags and finishes this screen.
 */
package com.ai.gallerypro.imagemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsHelper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.AdsID;
import com.ai.gallerypro.imagemanager.gfc_adshelper.MyAdListner;
import com.ai.gallerypro.imagemanager.gfc_adshelper.RemoteHElper;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.open.AppOpenManager;
import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.splash.SplashHelper;
import com.ai.gallerypro.imagemanager.helper.AppLifecycleObserver;
import com.ai.gallerypro.imagemanager.utils.Global;
import com.ai.gallerypro.imagemanager.utils.MyApplication;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SplashAcivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Fallback timeout in milliseconds, used until a fetched value arrives.
     */
    private static final int DEFAULT_AD_LOAD_TIMEOUT = 10000;
    private static final String AD_LOAD_TIMEOUT_KEY = "ad_load_timeout";
    private static final String KEY_INTRO_COMPLETED = "INTRO_COMPLETED";
    private static final String KEY_PERMISSIONS_GRANTED = "PERMISSIONS_GRANTED";

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private SharedPreferences sharedPreferences;
    private AppLifecycleObserver appLifecycleObserver;
    /**
     * Replaced by the fetched ad_load_timeout in handleFetchComplete.
     */
    private int adLoadTimeout = DEFAULT_AD_LOAD_TIMEOUT;
    private Handler adLoadHandler;
    private Runnable adLoadTimeoutRunnable;

    /**
     * Every callback path here ends in goToNext, so the splash screen closes whatever the ad
     * outcome.
     */
    RemoteHElper.configListner configListener = new RemoteHElper.configListner() {
        @Override
        public void onLoad() {
            AdsHelper.printAdsLog("configListener", "onLoad");
            // Sets up the app-open manager before the splash ad is requested.
            MyApplication.getInstance().setAppOpenManager();

            SplashHelper.getSharedInstance().showSplashAd(SplashAcivity.this, new MyAdListner() {
                @Override
                public void onAdFailedToLoad() {
                    goToNext();
                }

                @Override
                public void onAdclosed() {
                    goToNext();
                }

                @Override
                public void onNoNeedToShow() {
                    goToNext();

                }
            });
        }

        @Override
        public void onFail() {
            Global.printLog("TAG", "ADLOADFail");
            AdsHelper.printAdsLog("configListener", "onFail");

            goToNext();

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_acivity);


        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Read the in-app remote config defaults from the <entry><key/><value/></entry> XML.
        Context remoteConfigContext = getApplicationContext();
        // Raw map from key text to value text, so every default is stored as a string.
        HashMap defaults = new HashMap();
        try {
            Resources resources = remoteConfigContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // Works as a small state machine: START_TAG records the tag, TEXT goes into key or
                // value according to that tag, and END_TAG clears the tag. Example: an entry
                // holding key k and value v puts k mapped to v into defaults.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // Closing an entry commits the pair only when both parts were seen, then
                        // resets them so a partial entry never carries into the next one.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // With the tag cleared, text after a closing tag is not stored as a key or
                        // value.
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                    eventType = xml.next();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error keeps the pairs read before it; they are still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // Defaults are applied asynchronously before the fetch starts.
        mFirebaseRemoteConfig.setDefaultsAsync(defaults);

        fetchRemoteConfigValues();
        sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        appLifecycleObserver = new AppLifecycleObserver();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);

        // When online, the fallback timer is kept in fields so the fetch result can restart or
        // cancel it. When offline, an untracked 500 ms post moves on without waiting for ads.
        if (AdsHelper.isNetworkAvailable(this)) {
            adLoadHandler = new Handler();
            adLoadTimeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    goToNext();
                }
            };
            adLoadHandler.postDelayed(adLoadTimeoutRunnable, adLoadTimeout);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToNext();
                }
            }, 500);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver call in onCreate, so the process-wide lifecycle stops holding
        // this activity's observer.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(appLifecycleObserver);
    }

    private void fetchRemoteConfigValues() {
        Log.e(TAG, "fetchRemoteConfig::;+++");
        // The task completes with success or failure, and handleFetchComplete runs in both cases.
        Task<Boolean> fetchAndActivateTask = mFirebaseRemoteConfig.fetchAndActivate();
        // Tie the completion listener to this activity.
        fetchAndActivateTask.addOnCompleteListener(this, task -> handleFetchComplete(task));
    }

    private void handleFetchComplete(Task<Boolean> task) {
        Log.e(TAG, "mFirebaseRemoteConfig.fetchAndActivate():::" + mFirebaseRemoteConfig.fetchAndActivate());
        if (task.isSuccessful()) {
            Log.e(TAG, "Remote config values fetched and activated.");

            // Activated value first, then the in-app default, else 0.
            long timeoutValue = mFirebaseRemoteConfig.getLong(AD_LOAD_TIMEOUT_KEY);
            // The cast keeps only the low 32 bits of the long, and a value of 0 makes the
            // restarted timer fire at once.
            adLoadTimeout = (int) timeoutValue;
            Log.e(TAG, "fetchRemoteConfigValues: " + adLoadTimeout);

            // Restarts the timer from now with the new value: if 5000 is fetched 1 s after launch,
            // goToNext fires at about 6 s instead of 10 s. Offline these fields are null, so
            // nothing is rescheduled.
            if (adLoadHandler != null && adLoadTimeoutRunnable != null) {
                adLoadHandler.removeCallbacks(adLoadTimeoutRunnable);
                adLoadHandler.postDelayed(adLoadTimeoutRunnable, adLoadTimeout);
            }
        } else {
            Log.e(TAG, "Failed to fetch remote config values.");
        }
       // Runs after both success and failure, so the ad path starts once the fetch completes.
       setupAdLoading();
    }

    private void goToNext() {
        // Reached from the timeout, the offline delay, the ad callbacks and config onFail; only
        // the first one moves on. A screen destroyed by turning leaves it to its new instance.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (adLoadHandler != null && adLoadTimeoutRunnable != null) {
            adLoadHandler.removeCallbacks(adLoadTimeoutRunnable);
        }
        // Both flags default to false, so a first launch goes to PermissionActivity.
        boolean isPermissionsGranted = sharedPreferences.getBoolean(KEY_PERMISSIONS_GRANTED, false);
        boolean isIntroCompleted = sharedPreferences.getBoolean(KEY_INTRO_COMPLETED, false);

        Intent intent;
        // Example: permissions granted but intro not done leads to IntrodutionActivity; both set
        // leads to MainActivity.
        if (!isPermissionsGranted) {
            intent = new Intent(SplashAcivity.this, PermissionActivity.class);
        } else if (!isIntroCompleted) {
            intent = new Intent(SplashAcivity.this, IntrodutionActivity.class);
        } else {
            intent = new Intent(SplashAcivity.this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    private void setupAdLoading() {

        // configListener's onLoad or onFail carries the flow on from here.
        RemoteHElper.loadConfig(this, configListener);

    }

    /**
     * Lets other code stop the fallback timer without moving on.
     */
    public void cancelAdLoadTimeout() {
        if (adLoadHandler != null && adLoadTimeoutRunnable != null) {
            adLoadHandler.removeCallbacks(adLoadTimeoutRunnable);
        }
    }

    public AppLifecycleObserver getAppLifecycleObserver() {
        return appLifecycleObserver;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Acts only when AdsID.isFromLinkAdClick is set. The flag is reset first so a later
        // restart does not repeat the move, and AppOpenManager.isFromApp is set before moving on.
        if (AdsID.isFromLinkAdClick) {
            AdsID.isFromLinkAdClick = false;
            AppOpenManager.isFromApp = true;
            goToNext();
        }
    }
}
