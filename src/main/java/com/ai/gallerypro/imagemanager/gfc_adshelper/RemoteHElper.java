/*
 * Loads ad settings from Firebase Remote Config into the static fields of AdsID, then reports the
 * outcome through a configListner. loadConfig checks the network first. When online, it applies
 * fetch settings and an empty default for the single key, then runs fetchAndActivate
 * asynchronously. The completion handler reads the key as a JSON string, parses it with Gson into
 * AdsDataJson and copies each value. An empty value triggers one retry, guarded by the static
 * refreshAgain flag, which this class only ever sets to true.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ai.gallerypro.imagemanager.gfc_adshelper.model.AdsDataJson;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class RemoteHElper {
    // Firebase Remote Config related vars
    public static final String mKEY = "mDataAdmobFbCustomLinkAds";
    /**
     * Static, so it holds across all loadConfig calls: once one empty fetch sets it, every later
     * empty result goes straight to onFail without a retry.
     */
    public static boolean refreshAgain = false;

    /**
     * Each loadConfig call that reaches an outcome fires exactly one of these, and only if the
     * listener is non-null.
     */
    public interface configListner {
        void onLoad();

        void onFail();
    }

    /**
     * A 1-second minimum fetch interval makes nearly every call ask the server for fresh values
     * instead of reusing a cached fetch, and the fetch gives up after 5 seconds.
     */
    public static void loadConfig(Context context, configListner configListner) {
        if (AdsHelper.isNetworkAvailable(context)) {
            FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            Map<String, Object> defaults = new HashMap<>();
            defaults.put(mKEY, "");
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(1).setFetchTimeoutInSeconds(5).build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            mFirebaseRemoteConfig.setDefaultsAsync(defaults);
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {

                            // An unsuccessful task skips parsing and still falls through to
                            // onLoad, so AdsID keeps the values it already held.
                            if (task.isSuccessful()) {
                                String mData = mFirebaseRemoteConfig.getString(mKEY);
                                AdsHelper.printAdsLog("mData", " " + mData);
                                if (AdsHelper.isEmptyStr(mData)) {

                                    if (refreshAgain) {
                                        if (configListner != null) {
                                            configListner.onFail();
                                        }
                                    } else {
                                        // On the first empty result, set the flag and call
                                        // loadConfig again with the same listener. The return
                                        // below keeps onLoad from firing here, so only the retry
                                        // reports the outcome.
                                        refreshAgain = true;
                                        loadConfig(context, configListner);
                                    }
                                    return;

                                } else {
                                    try {
                                        // Malformed JSON throws JsonSyntaxException, which is
                                        // caught below. A JSON null yields null and skips every
                                        // assignment.
                                        AdsDataJson mDataFile = new Gson().fromJson(mData, AdsDataJson.class);
                                        if (mDataFile != null) {
                                            AdsID.Network_Splash_type = mDataFile.getNetworkTypeSplash();
                                            AdsID.Network_Banner = mDataFile.getNetworkTypeBanner();
                                            AdsID.Network_SmallNative = mDataFile.getNetworkTypeSmallNative();
                                            AdsID.Network_BgNative = mDataFile.getNetworkTypeBigNative();
                                            AdsID.Network_Full = mDataFile.getNetworkTypeInterstitial();

                                            AdsID.Admob_AppOpenAds = mDataFile.getAdmobAppopenId();
                                            AdsID.Admob_Full_Middle = mDataFile.getAdmobInterstitialMiddleId();
                                            AdsID.Admob_Banner = mDataFile.getAdmobBannerId();
                                            AdsID.admob_banner_home_id = mDataFile.getAdmobBannerId1();
                                            AdsID.Admob_SmallNative = mDataFile.getAdmobSmallNativeId();
                                            AdsID.Admob_BgNative = mDataFile.getAdmobBigNativeId();
                                            AdsID.FB_banner = mDataFile.getFbBannerId();
                                            AdsID.FB_smallNative = mDataFile.getFbSmallNativeId();
                                            AdsID.FB_BgNative = mDataFile.getFbBigNativeId();
                                            AdsID.FB_Full = mDataFile.getFbInterstitialId();

                                            AdsID.mLinkads = mDataFile.getCustomLink();
                                            // Boolean.parseBoolean returns true only for the text
                                            // "true" in any letter case; null or any other text
                                            // gives false rather than throwing.
                                            AdsID.isLinkAds = Boolean.parseBoolean(mDataFile.getCustomLinkForIntersititalStatus());
                                            AdsID.isbacklinkFail = Boolean.parseBoolean((mDataFile.getIntersititalStatusFailBacklink()));
                                            AdsID.isNativeFail = Boolean.parseBoolean((mDataFile.getNativeadsStatusFailBacklink()));
                                            Log.e("isbacklinkFail->", String.valueOf(AdsID.isbacklinkFail));
                                            Log.e("isbacklinkFailnative->", String.valueOf(AdsID.isNativeFail));
                                            AdsID.Custom_Banner = mDataFile.getCustomBannerId();
                                            AdsID.Custom_Big_Native = mDataFile.getCustomBigNativeId();
                                            AdsID.Custom_Small_Native = mDataFile.getCustomSmallNativeId();
                                            AdsID.Custom_FullAds = mDataFile.getCustomInterstitialId();

                                            // Integer.parseInt throws on null or non-numeric text.
                                            // Because this is the last step, every field above is
                                            // already updated when that happens and only the two
                                            // counters keep their old values. Both counters
                                            // receive the same number; for example, "3" sets each
                                            // to 3.
                                            AdsID.intersttital_middle_clickcounter = Integer.parseInt(mDataFile.getIntersttitalMiddleClickcounter());
                                            AdsID.intersttital_middle_clickcounter1 = Integer.parseInt(mDataFile.getIntersttitalMiddleClickcounter());

                                        }
                                    } catch (JsonSyntaxException | NumberFormatException e) {
                                        // A parse failure is only printed, and control continues
                                        // to onLoad, so a bad payload is still reported as a load.
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (configListner != null) {
                                configListner.onLoad();
                            }
                        }
                        
                    });
        } else {
            // When offline, fail immediately without touching Remote Config or refreshAgain.
            AdsHelper.printAdsLog("loadConfig onFail ", "No Internet!");
            if (configListner != null) {
                configListner.onFail();
            }
        }
    }

}
