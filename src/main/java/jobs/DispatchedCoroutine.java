package jobs;

import coroutines.Continuation;

/**
 * A coroutine resumed through its dispatcher, on another thread or later.
 */
public class DispatchedCoroutine extends ScopeCoroutine {
    public DispatchedCoroutine(Continuation uCont) {
        super(uCont);
    }
}
