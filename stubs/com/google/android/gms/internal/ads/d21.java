// Stand-in for a Google Mobile Ads internal (com.google.android.gms.internal.ads, not served): the
// loader of one ad format for one ad source. Used only by app/ (adsupport.AdComponent, MultiModeHelper).
package com.google.android.gms.internal.ads;

public final class d21 {
    public final Object source;
    public final String format;

    public d21(Object source, String format) {
        this.source = source;
        this.format = format;
    }
}
