// Stand-in for a Play services measurement internal (com.google.android.gms.internal.measurement, not
// served): the measurement client. It runs each task at once and keeps the events handed to it.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class g1_2 {
    public final List<a1> loggedEvents = new ArrayList<>();

    public void b(Runnable task) {
        task.run();
    }
}
