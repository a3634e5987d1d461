package fiam;

import host.AnalyticsHost;
import registration.ListenerRegistration;

/**
 * Forwards the analytics events of in-app messaging ("fiam") to its listener.
 */
public final class FiamForwarder {
    public final AnalyticsHost host;
    public final ListenerRegistration listener;

    public FiamForwarder(AnalyticsHost host, ListenerRegistration listener) {
        this.host = host;
        this.listener = listener;
    }
}
