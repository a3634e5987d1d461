package jobs;

import coroutines.CoroutineContext;

/**
 * The cancellable life of a coroutine, kept in its context under ContextKeys.JOB_KEY.
 */
public interface Job extends CoroutineContext.Element {
}
