package host;

/**
 * Holds the measurement client the analytics events are handed to.
 */
public final class AnalyticsHost {
    public final Object measurement;

    public AnalyticsHost(Object measurement) {
        this.measurement = measurement;
    }
}
