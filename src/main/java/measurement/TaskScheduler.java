package measurement;

/**
 * The worker thread the measurement service does its work on.
 */
public final class TaskScheduler {
    public final Thread worker;

    public TaskScheduler(Thread worker) {
        this.worker = worker;
    }

    public void checkOnThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
