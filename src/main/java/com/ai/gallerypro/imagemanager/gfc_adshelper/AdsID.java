package com.ai.gallerypro.imagemanager.gfc_adshelper;

/**
 * Ad unit ids, network letters ("a" alternate, "g" AdMob, "f" Facebook, "c" custom link) and the
 * shared rotation state of the ad gates. RemoteHElper fills the ids from the remote config; until
 * then every id is empty, so each gate goes straight on to its target.
 */
public class AdsID {
    public static String Network_Splash_type = "";
    public static String Network_Banner = "";
    public static String Network_SmallNative = "";
    public static String Network_BgNative = "";
    public static String Network_Full = "";

    public static String Admob_AppOpenAds = "";
    public static String Admob_Full_Middle = "";
    public static String Admob_Banner = "";
    public static String admob_banner_home_id = "";
    public static String Admob_SmallNative = "";
    public static String Admob_BgNative = "";

    public static String FB_banner = "";
    public static String FB_smallNative = "";
    public static String FB_BgNative = "";
    public static String FB_Full = "";

    public static String mLinkads = "";
    public static String Custom_Banner = "";
    public static String Custom_Big_Native = "";
    public static String Custom_Small_Native = "";
    public static String Custom_FullAds = "";

    public static boolean isLinkAds = false;
    public static boolean isbacklinkFail = false;
    public static boolean isNativeFail = false;

    /** Running count of gated clicks and the count at which an interstitial is tried. */
    public static int intersttital_middle_clickcounter = 0;
    public static int intersttital_middle_clickcounter1 = 0;

    /** Rotation of the "a" network across AdMob, Facebook and the custom link (0, 1, 2). */
    public static int adsValue = 0;
    public static int adsValueBanner = 0;
    public static int adsValueSmallNative = 0;
    public static boolean full_ads = false;
    public static boolean smallnativead = false;

    /** Set before a link ad opens, so the screen can finish its navigation on return. */
    public static boolean isFromLinkAdClick = false;
    public static boolean isFromAdpAdClick = false;
    public static boolean isFromAdpcollageAdClick = false;
    public static boolean isFromAlbumsFragmentAdClick = false;
    public static boolean isFromAlbumsImageFragmentAdClick = false;
    public static boolean isFromFullAlbImgFragmentAdClick = false;
    public static boolean isFromFullImgFragmentAdClick = false;
    public static boolean isFromMonthPhotoFragmentAdClick = false;
    public static boolean isFromPhotoFragmentAdClick = false;
    public static boolean isFromVideoFragmentAdClick = false;
}
