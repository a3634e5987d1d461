package timing;

/**
 * Measures ad operations and hands the times to its reporter.
 */
public final class TimingClient {
    public final TimingReporter reporter;

    public TimingClient(TimingReporter reporter) {
        this.reporter = reporter;
    }
}
