// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.LoadAdError.
// NO_FILL is the one answer every load gets here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    static final LoadAdError NO_FILL = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
