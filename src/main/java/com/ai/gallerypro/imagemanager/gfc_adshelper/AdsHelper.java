/*
 * Static helpers shared by the ad classes: a connectivity check run before ad requests, an
 * empty-string test for ad ids, error-level logging of ad failures, and a Custom Tab launcher.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

public class AdsHelper {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and a missing manager is
        // treated the same way, so either case gives false instead of throwing.
        NetworkInfo activeNetworkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isEmptyStr(String str) {
        return str == null || str.isEmpty();
    }

    public static void printAdsLog(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Opens the link ad in a Custom Tab; from a non-Activity context it starts a new task.
     */
    public static void openCustomTab(Context context, CustomTabsIntent customTabsIntent, Uri uri) {
        // Android refuses to start an activity from a non-Activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        customTabsIntent.launchUrl(context, uri);
    }
}
