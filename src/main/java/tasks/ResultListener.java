package tasks;

/**
 * Told that a task produced its result.
 */
public interface ResultListener {
    void onResult(Object result);
}
