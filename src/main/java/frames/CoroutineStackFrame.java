package frames;

/**
 * A continuation that knows the frame that called it; null at the bottom of the stack.
 */
public interface CoroutineStackFrame {
    CoroutineStackFrame getCallerFrame();
}
