// Stand-in for Facebook Audience Network (com.facebook.ads, not served): com.facebook.ads.Ad.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
