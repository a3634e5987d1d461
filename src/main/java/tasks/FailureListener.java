package tasks;

/**
 * Told that a task failed.
 */
public interface FailureListener {
    void onFailure(Exception exception);
}
