/*
 * One shared context key; being an anonymous instance, it equals only itself.
 */
package keys;

import coroutines.CoroutineContext;

public final class ContextKeys {
    public static final CoroutineContext.Key JOB_KEY = new CoroutineContext.Key() {
    };

    private ContextKeys() {
    }
}
