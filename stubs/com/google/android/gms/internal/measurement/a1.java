// Stand-in for a Play services measurement internal (com.google.android.gms.internal.measurement, not
// served): the task that hands one event (origin, name, parameters) to the measurement client.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class a1 implements Runnable {
    public final g1_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;

    public a1(g1_2 client, String origin, String name, Bundle params) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        client.loggedEvents.add(this);
    }
}
