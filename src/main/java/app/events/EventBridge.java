/*
 * Starts with a default event source and a default logger in volatile fields plus an empty pending
 * list, then hands a callback holding this bridge to the injected provider, which must be a
 * DeferredValue or the cast throws.
 */
package app.events;

import defaults.DefaultLogger;

import deferred.DeferredValue;

import java.util.ArrayList;

public final class EventBridge {
    public volatile sources.EventSource implementation;
    public final ArrayList pendingEvents;
    public volatile logging.EventLogger provider;

    public EventBridge(inject.ValueProvider protocol) {
        sources.DefaultEventSource defaultSource = new sources.DefaultEventSource();
        DefaultLogger defaultLogger = new DefaultLogger(22);
        this.implementation = defaultSource;
        this.pendingEvents = new ArrayList();
        this.provider = defaultLogger;
        // Registered last, so a callback that runs at once already finds every field assigned.
        ReadyCallback callback = new ReadyCallback(this);
        ((DeferredValue) protocol).whenReady(callback);
    }
}
