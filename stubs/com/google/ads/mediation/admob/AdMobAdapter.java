// Stand-in for Google Mobile Ads' AdMob mediation adapter (play-services-ads, not served): only its
// class name is used, as the key of its network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
