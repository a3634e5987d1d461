/*
 * Holds the service's logs, stored state and scheduler, with fresh settings and a UTC system
 * clock; the two static checks both throw IllegalStateException on a null part and differ only in
 * message.
 */
package measurement;

import java.time.Clock;

/**
 * The parts of the measurement service. A part is null until it was created.
 */
public final class ServiceContext {
    public final LogSet logs;
    public final StoredState state;
    public final TaskScheduler scheduler;
    public final Settings settings = new Settings();
    public final Clock clock = Clock.systemUTC();
    /**
     * Volatile, so a change made on one thread is seen by isDisabled on any other.
     */
    public volatile boolean disabled;

    public ServiceContext(LogSet logs, StoredState state, TaskScheduler scheduler) {
        this.logs = logs;
        this.state = state;
        this.scheduler = scheduler;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireStarted(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not started");
        }
    }
}
