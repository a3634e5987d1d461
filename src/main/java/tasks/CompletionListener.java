package tasks;

/**
 * Told that a task completed.
 */
public interface CompletionListener {
    void onComplete();
}
