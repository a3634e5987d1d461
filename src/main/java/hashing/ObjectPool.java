package hashing;

import java.util.ArrayDeque;

import callbacks.Callback;

/**
 * A thread-safe pool: hands out a released object when there is one, else a new one from the
 * callback.
 */
public final class ObjectPool {
    public final Callback callback;
    private final ArrayDeque<Object> free = new ArrayDeque<>();

    public ObjectPool(Callback callback) {
        this.callback = callback;
    }

    public Object acquire() {
        synchronized (free) {
            Object pooled = free.poll();
            if (pooled != null) {
                return pooled;
            }
        }
        return callback.createPooled();
    }

    public void release(Object object) {
        synchronized (free) {
            free.push(object);
        }
    }
}
