package jobs;

import coroutines.Continuation;
import lang.Pair;

/**
 * A coroutine started on the caller's thread; it keeps the thread's context state to restore when it
 * completes.
 */
public class UndispatchedCoroutine extends ScopeCoroutine {
    /**
     * The context and the thread's previous value, for this thread.
     */
    public final ThreadLocal<Pair> threadStateToRecover = new ThreadLocal<>();

    public UndispatchedCoroutine(Continuation uCont) {
        super(uCont);
    }
}
