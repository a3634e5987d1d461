/*
 * Looks up the public Throwable method addSuppressed taking a single Throwable, once when the
 * class loads, and keeps it in a static field. The field stays null if no such method exists, and
 * callers have to handle that case.
 */
package app.suppress;

import java.lang.reflect.Method;

import app.util.GlUtils;

public abstract class SuppressionSupport {

    public static final Method addSuppressedMethod;

    static {
        Method[] throwableMethods = Throwable.class.getMethods();
        GlUtils.checkNotNullNamed(throwableMethods, "throwableMethods");
        Method found = null;
        // Find Throwable.addSuppressed(Throwable)
        for (Method method : throwableMethods) {
            if (GlUtils.equalsNullSafe(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                GlUtils.checkNotNullNamed(parameterTypes, "it.parameterTypes");
                // Methods with any other parameter count map to null, so they fail the Throwable
                // comparison and are skipped.
                Object singleParameter = parameterTypes.length == 1 ? parameterTypes[0] : null;
                if (GlUtils.equalsNullSafe(singleParameter, Throwable.class)) {
                    found = method;
                    break;
                }
            }
        }
        // Null when no match was found; ThrowableSuppressor then skips the call.
        addSuppressedMethod = found;
        // getSuppressed is looked up as well; the result is not kept
        for (Method method : throwableMethods) {
            if (GlUtils.equalsNullSafe(method.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
