package timing;

/**
 * Reports how long an ad operation, known by its id, took in milliseconds.
 */
public interface TimingReporter {
    void reportDuration(int id, long elapsedMillis);

    void reportTiming(int id, long elapsedMillis, Object extra1, Object extra2, String label);
}
