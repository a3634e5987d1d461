package jobs;

import coroutines.Continuation;
import frames.CoroutineStackFrame;

/**
 * A coroutine that runs on behalf of the continuation that started it, which is its caller frame.
 */
public abstract class ScopeCoroutine implements Continuation, CoroutineStackFrame {
    public final Continuation uCont;

    protected ScopeCoroutine(Continuation uCont) {
        this.uCont = uCont;
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        return uCont instanceof CoroutineStackFrame ? (CoroutineStackFrame) uCont : null;
    }
}
