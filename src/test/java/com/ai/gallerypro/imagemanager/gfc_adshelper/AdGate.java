package com.ai.gallerypro.imagemanager.gfc_adshelper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.shadows.ShadowNetworkInfo;

/** For the grid tests: the next item tap, online, runs the interstitial step on the given network (stand-ins give no fill). */
public final class AdGate {
    private AdGate() {
    }

    public static void passNextTap(Context context, String network) {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AdsID.Admob_Full_Middle = "admob-id";
        AdsID.intersttital_middle_clickcounter = AdsID.intersttital_middle_clickcounter1 + 1;
        AdsID.Network_Full = network;
    }

    public static void reset() {
        AdsID.Network_Full = "";
        AdsID.Admob_Full_Middle = "";
        AdsID.intersttital_middle_clickcounter = 0;
    }
}
