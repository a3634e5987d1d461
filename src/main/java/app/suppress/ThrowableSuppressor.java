/*
 * Attaches one exception as suppressed to another through the reflectively found addSuppressed,
 * and does nothing if that method was not found. Any failure, including the checked exceptions
 * from invoke, is rethrown unchanged.
 */
package app.suppress;

import strategy.DefaultThrowableStrategy;
import strategy.ThrowableStrategy;

import java.lang.reflect.Method;

import app.util.GlUtils;

public class ThrowableSuppressor {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            GlUtils.checkParameterNotNull(cause, "cause");
            GlUtils.checkParameterNotNull(exception, "exception");
            Method method = SuppressionSupport.addSuppressedMethod;
            if (method != null) {
                // A failure inside addSuppressed arrives wrapped in an InvocationTargetException,
                // which is rethrown as it is.
                method.invoke(cause, exception);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public ThrowableStrategy createStrategy() {
        return new DefaultThrowableStrategy();
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
