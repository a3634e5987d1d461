package jobs;

import coroutines.CoroutineContext;

/**
 * Marks a context whose coroutine was started undispatched; it is its own key.
 */
public final class UndispatchedMarker implements CoroutineContext.Element, CoroutineContext.Key {
    public static final UndispatchedMarker INSTANCE = new UndispatchedMarker();

    private UndispatchedMarker() {
    }

    @Override
    public CoroutineContext.Key getKey() {
        return this;
    }
}
