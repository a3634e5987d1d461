package jobs;

import coroutines.CoroutineContext;

import java.util.concurrent.CancellationException;

import keys.ContextKeys;

public class JobSupport implements Job {
    /**
     * Null while the job is active; the first cancellation's cause afterwards.
     */
    public volatile CancellationException cancellationCause;

    @Override
    public CoroutineContext.Key getKey() {
        return ContextKeys.JOB_KEY;
    }

    /**
     * Only the first call counts; a null cause stands for a plain cancellation.
     */
    public synchronized void cancel(CancellationException cause) {
        if (cancellationCause == null) {
            cancellationCause = cause != null ? cause : new CancellationException("Job was cancelled");
        }
    }
}
