package registration;

import app.analytics.EventRelay;

/**
 * An origin's listener on the event relay, and the handle of its registration.
 */
public class ListenerRegistration {
    public final EventRelay relay;
    public final String origin;

    // kind 2 is the only kind there is
    public ListenerRegistration(EventRelay relay, String origin, int kind) {
        this.relay = relay;
        this.origin = origin;
    }
}
