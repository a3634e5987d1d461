// Stand-in for a Google Mobile Ads internal (com.google.android.gms.internal.ads, not served): what
// records how long an ad operation took. Used only by app/events/MultiModeHelper.
package com.google.android.gms.internal.ads;

public interface l11 {
    void recordDuration(int id, long startTime);

    void recordTiming(int id, String label, long startTime);
}
