// Stand-in for a Google Mobile Ads internal (com.google.android.gms.internal.ads, not served): what
// provides a banner ad loader. Used only by app/events/MultiModeHelper.
package com.google.android.gms.internal.ads;

public interface dw0 {
    d21 zza_3();
}
