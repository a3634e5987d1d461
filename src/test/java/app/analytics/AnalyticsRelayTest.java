/*
 * Sends events through a relay built on a host around a recording object, then checks which events
 * came through and with what parameters. Also checks that listeners register once per origin, that
 * a bridge leaves its default logger once the deferred connector is set, and that the direct
 * executor runs tasks inline and lets their exceptions escape.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.a1;
import com.google.android.gms.internal.measurement.g1_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.events.EventBridge;
import defaults.DefaultLogger;
import deferred.DeferredValue;
import fiam.FiamForwarder;
import host.AnalyticsHost;
import registration.ListenerRegistration;

/**
 * EventRelay, EventBridge and DirectExecutor. They run in the plain Application, needing none of
 * the app's start-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnalyticsRelayTest {
    private final g1_2 measurement = new g1_2();
    /**
     * Each test uses this relay; the assertions read what arrived from the loggedEvents list of
     * the object it wraps.
     */
    private final EventRelay relay = new EventRelay(new AnalyticsHost(measurement));

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void logEventPassesOnlyValidEvents() {
        // Of these six calls the assertions expect only the first and the last to arrive: the
        // unknown origin, the campaign event, the open event carrying ga_source and the fiam _ae
        // event are each dropped.
        relay.logEvent("fcm", "notification_open", bundle("id", "1"));
        relay.logEvent("unknown", "notification_open", bundle("id", "2"));
        relay.logEvent("fcm", "firebase_campaign", bundle("id", "3"));
        relay.logEvent("fcm", "open", bundle("ga_source", "4"));
        relay.logEvent("fiam", "_ae", bundle("id", "5"));
        Bundle crash = bundle("id", "6");
        relay.logEvent("clx", "_ae", crash);

        assertEquals(2, measurement.loggedEvents.size());
        a1 first = measurement.loggedEvents.get(0);
        assertEquals("fcm", first.origin);
        assertEquals("notification_open", first.name);
        assertEquals("1", first.params.getString("id"));
        // crash reports are marked in the caller's bundle
        assertSame(crash, measurement.loggedEvents.get(1).params);
        assertEquals(1L, crash.getLong("_r"));
    }

    @Test
    public void listenersRegisterOncePerKnownOrigin() {
        ListenerRegistration listener = new ListenerRegistration(relay, "fiam", 2);
        ListenerRegistration handle = relay.registerListener(listener, "fiam");
        assertEquals("fiam", handle.origin);
        // The relay keeps a FiamForwarder under fiam holding the very listener passed in, and
        // returns a handle for the same origin.
        assertTrue(relay.listeners.get("fiam") instanceof FiamForwarder);
        assertSame(listener, ((FiamForwarder) relay.listeners.get("fiam")).listener);
        // A second registration for an origin already held returns null.
        assertNull(relay.registerListener(listener, "fiam"));
        // a known origin without a forwarder, and an unknown one
        assertNull(relay.registerListener(listener, "fcm"));
        assertNull(relay.registerListener(listener, "unknown"));
        // Only the first fiam registration added to the map; each null result left it unchanged.
        assertEquals(1, relay.listeners.size());
    }

    @Test
    public void bridgeLogsThroughTheRelayOnceItIsReady() {
        DeferredValue connector = new DeferredValue();
        EventBridge bridge = new EventBridge(connector);
        // Before the connector has a value the bridge uses DefaultLogger, and the early event
        // reaches nothing.
        assertTrue(bridge.provider instanceof DefaultLogger);
        bridge.provider.logEvent(bundle("id", "early"));
        assertTrue(measurement.loggedEvents.isEmpty());

        // Setting the connector switches this existing bridge over: the later event arrives under
        // origin clx and name _ae, with _r set to 1.
        connector.set(relay);
        bridge.provider.logEvent(bundle("id", "late"));
        assertEquals(1, measurement.loggedEvents.size());
        a1 event = measurement.loggedEvents.get(0);
        assertEquals("clx", event.origin);
        assertEquals("_ae", event.name);
        assertEquals(1L, event.params.getLong("_r"));

        // a bridge made after the connector is ready uses it at once
        assertTrue(new EventBridge(connector).provider instanceof app.events.MultiModeHelper);
    }

    @Test
    public void directExecutorRunsOnTheCallersThread() {
        Thread[] ranOn = new Thread[1];
        DirectExecutor.INSTANCE.execute(() -> ranOn[0] = Thread.currentThread());
        assertSame(Thread.currentThread(), ranOn[0]);
        try {
            // Because the task runs inline, its exception must come straight out of execute.
            DirectExecutor.INSTANCE.execute(() -> {
                throw new IllegalStateException("task failed");
            });
            fail();
        } catch (IllegalStateException e) {
            assertEquals("task failed", e.getMessage());
        }
    }
}
