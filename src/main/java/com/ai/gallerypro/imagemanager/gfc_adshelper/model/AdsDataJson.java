/*
 * Plain data holder that Gson fills by reflection, matching JSON keys to these private field
 * names, so renaming a field changes the key it expects. There are no setters; values arrive only
 * through deserialisation and the getters just read them.
 */
package com.ai.gallerypro.imagemanager.gfc_adshelper.model;

/**
 * The remote ad config, the JSON value of the "mDataAdmobFbCustomLinkAds" key, read by Gson.
 * Its keys are the field names below; every value is a string, and a key left out reads as "".
 */
public class AdsDataJson {

    /**
     * Each networkType* field names the ad network for one placement as a free-form string;
     * nothing here checks its spelling or case.
     */
    private String networkTypeSplash = "";
    private String networkTypeBanner = "";
    private String networkTypeSmallNative = "";
    private String networkTypeBigNative = "";
    private String networkTypeInterstitial = "";
    /**
     * These hold one ad unit id per network and placement; each is passed on as text, with no
     * format check here.
     */
    private String admobAppopenId = "";
    private String admobInterstitialMiddleId = "";
    private String admobBannerId = "";
    private String admobBannerId1 = "";
    private String admobSmallNativeId = "";
    private String admobBigNativeId = "";
    private String fbBannerId = "";
    private String fbSmallNativeId = "";
    private String fbBigNativeId = "";
    private String fbInterstitialId = "";
    /**
     * The custom* fields configure the house ads; the two *StatusFailBacklink fields are flags
     * kept as strings, so whoever reads them decides what text counts as on.
     */
    private String customLink = "";
    private String customLinkForIntersititalStatus = "";
    private String intersititalStatusFailBacklink = "";
    private String nativeadsStatusFailBacklink = "";
    private String customBannerId = "";
    private String customBigNativeId = "";
    private String customSmallNativeId = "";
    private String customInterstitialId = "";
    /**
     * Though it is a count, it is stored as a string; Gson also accepts a bare JSON number here
     * and keeps its text, so any reader must parse it and cope with non-numeric text.
     */
    private String intersttitalMiddleClickcounter = "";

    /**
     * A key that is present with JSON null overrides the "" default, so these getters can return
     * null as well as "".
     */
    public String getNetworkTypeSplash() {
        return networkTypeSplash;
    }

    public String getNetworkTypeBanner() {
        return networkTypeBanner;
    }

    public String getNetworkTypeSmallNative() {
        return networkTypeSmallNative;
    }

    public String getNetworkTypeBigNative() {
        return networkTypeBigNative;
    }

    public String getNetworkTypeInterstitial() {
        return networkTypeInterstitial;
    }

    public String getAdmobAppopenId() {
        return admobAppopenId;
    }

    public String getAdmobInterstitialMiddleId() {
        return admobInterstitialMiddleId;
    }

    public String getAdmobBannerId() {
        return admobBannerId;
    }

    public String getAdmobBannerId1() {
        return admobBannerId1;
    }

    public String getAdmobSmallNativeId() {
        return admobSmallNativeId;
    }

    public String getAdmobBigNativeId() {
        return admobBigNativeId;
    }

    public String getFbBannerId() {
        return fbBannerId;
    }

    public String getFbSmallNativeId() {
        return fbSmallNativeId;
    }

    public String getFbBigNativeId() {
        return fbBigNativeId;
    }

    public String getFbInterstitialId() {
        return fbInterstitialId;
    }

    public String getCustomLink() {
        return customLink;
    }

    public String getCustomLinkForIntersititalStatus() {
        return customLinkForIntersititalStatus;
    }

    public String getIntersititalStatusFailBacklink() {
        return intersititalStatusFailBacklink;
    }

    public String getNativeadsStatusFailBacklink() {
        return nativeadsStatusFailBacklink;
    }

    public String getCustomBannerId() {
        return customBannerId;
    }

    public String getCustomBigNativeId() {
        return customBigNativeId;
    }

    public String getCustomSmallNativeId() {
        return customSmallNativeId;
    }

    public String getCustomInterstitialId() {
        return customInterstitialId;
    }

    public String getIntersttitalMiddleClickcounter() {
        return intersttitalMiddleClickcounter;
    }
}
