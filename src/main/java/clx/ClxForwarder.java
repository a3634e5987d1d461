package clx;

import host.AnalyticsHost;
import registration.ListenerRegistration;

/**
 * Forwards the analytics events of crash reporting ("clx") to its listener.
 */
public final class ClxForwarder {
    public final AnalyticsHost host;
    public final ListenerRegistration listener;

    public ClxForwarder(AnalyticsHost host, ListenerRegistration listener) {
        this.host = host;
        this.listener = listener;
    }
}
