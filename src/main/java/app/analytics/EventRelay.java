/*
 * Relays analytics events to the host's measurement object and keeps one listener forwarder per
 * origin. logEvent drops an event unless EventFilter accepts its origin, its parameters for the
 * name, and the whole event, then wraps it in an a1 and hands it to the measurement's b method.
 * registerListener stores a forwarder in the shared concurrent map under its origin, which is what
 * later registrations for that origin check against.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.a1;
import com.google.android.gms.internal.measurement.g1_2;

import host.AnalyticsHost;

import events.EventFilter;

import clx.ClxForwarder;

import fiam.FiamForwarder;

import registration.ListenerRegistration;

import checks.Preconditions;

import java.util.concurrent.ConcurrentHashMap;

public final class EventRelay implements EventBus {

    public static volatile EventRelay instance;
    public final AnalyticsHost host;
    public final ConcurrentHashMap listeners;

    public EventRelay(AnalyticsHost host) {
        Preconditions.checkNotNull(host);
        this.host = host;
        this.listeners = new ConcurrentHashMap();
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        if (EventFilter.isValidOrigin(origin) && EventFilter.hasValidParams(bundle, name) && EventFilter.shouldLog(origin, name, bundle)) {
            if ("clx".equals(origin) && "_ae".equals(name)) {
                bundle.putLong("_r", 1L);
            }
            g1_2 measurement = (g1_2) this.host.measurement;
            // getClass() serves as a null check: a null measurement throws NullPointerException
            // here, before anything is passed on.
            measurement.getClass();
            measurement.b(new a1(measurement, origin, name, bundle));
        }
    }

    public final ListenerRegistration registerListener(ListenerRegistration listener, String origin) {
        Object clxForwarder;
        if (EventFilter.isValidOrigin(origin)) {
            boolean isEmpty = origin.isEmpty();
            ConcurrentHashMap concurrentHashMap = this.listeners;
            // Registration goes ahead when origin is empty or has no non-null forwarder yet; an
            // existing forwarder under a non-empty origin makes the method return null.
            if (!(!isEmpty && concurrentHashMap.containsKey(origin) && concurrentHashMap.get(origin) != null)) {
                if ("fiam".equals(origin)) {
                    clxForwarder = new FiamForwarder(this.host, listener);
                } else {
                    // Only "fiam" and "clx" get a forwarder; any other accepted origin ends with
                    // null and nothing stored.
                    clxForwarder = "clx".equals(origin) ? new ClxForwarder(this.host, listener) : null;
                }
                if (clxForwarder != null) {
                    concurrentHashMap.put(origin, clxForwarder);
                    // The handle is returned only after the forwarder is in the map.
                    return new ListenerRegistration(this, origin, 2);
                }
            }
        }
        return null;
    }
}
