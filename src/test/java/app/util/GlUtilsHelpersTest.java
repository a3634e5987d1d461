/*
 * Exercises GlUtils helpers that run on the plain JVM: null-check and lateinit errors, HTTP method
 * sets, bounded parsing of system properties and coroutine-context utilities, plus FlagProvider's
 * registration. Counter and Frame are minimal element and stack-frame types. They let the context
 * tests observe copying, merging and the walk up caller frames. The property tests share one key,
 * and the @After hook clears it so each test starts with it unset.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.CancellationException;

import coroutines.CopyableElement;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;
import frames.CoroutineStackFrame;
import jobs.DispatchedCoroutine;
import jobs.JobSupport;
import jobs.UndispatchedCoroutine;
import jobs.UndispatchedMarker;
import lang.Pair;
import lang.UninitializedPropertyAccessException;

/**
 * GlUtils' helpers that need no Android, and FlagProvider.
 */
public class GlUtilsHelpersTest {
    private static final String PROPERTY = "applib.test.value";

    @After
    public void clearProperty() {
        System.clearProperty(PROPERTY);
    }

    /**
     * Gives the null check a caller of its own, so that the message and the top stack frame can be
     * compared with this method's name.
     */
    private static void takesNonNull(Object value) {
        GlUtils.checkParameterNotNull(value, "value");
    }

    @Test
    public void nullChecksNameTheCheckedPlaceAndTrimTheirOwnFrames() {
        try {
            takesNonNull(null);
            fail();
        } catch (NullPointerException e) {
            // The reported method is the caller of checkParameterNotNull, not the helper. Frame 0
            // is that caller, because the helper's own frames are cut from the trace.
            assertEquals("Parameter specified as non-null is null: method " + GlUtilsHelpersTest.class.getName()
                    + ".takesNonNull, parameter value", e.getMessage());
            assertEquals("takesNonNull", e.getStackTrace()[0].getMethodName());
        }
        try {
            // Here the given name becomes the whole subject of the message, and the trace again
            // starts in the calling class.
            GlUtils.checkNotNullNamed(null, "it.parameterTypes");
            fail();
        } catch (NullPointerException e) {
            assertEquals("it.parameterTypes must not be null", e.getMessage());
            assertEquals(GlUtilsHelpersTest.class.getName(), e.getStackTrace()[0].getClassName());
        }
        try {
            GlUtils.throwUninitialized("renderer");
            fail();
        } catch (UninitializedPropertyAccessException e) {
            assertEquals("lateinit property renderer has not been initialized", e.getMessage());
        }
    }

    @Test
    public void bodyMethodsAreMatchedExactly() {
        // Matching is case-sensitive: POST counts, lower-case post does not.
        assertTrue(GlUtils.isBodyMethod("POST"));
        assertFalse(GlUtils.isBodyMethod("post"));
        // DELETE is outside the strict body set but inside the optional-body set, which in turn
        // leaves out GET.
        assertFalse(GlUtils.isBodyMethod("DELETE"));
        assertTrue(GlUtils.isBodyMethodWithOptionalBody("DELETE"));
        assertFalse(GlUtils.isBodyMethodWithOptionalBody("GET"));
    }

    @Test
    public void systemPropertiesAreParsedAndBounded() {
        // With the property unset, the default 7 comes back.
        assertEquals(7L, GlUtils.getSystemLongProperty(PROPERTY, 7L, 0L, 10L));
        // The most negative long parses without overflow.
        System.setProperty(PROPERTY, "-9223372036854775808");
        assertEquals(Long.MIN_VALUE, GlUtils.getSystemLongProperty(PROPERTY, 0L, Long.MIN_VALUE, Long.MAX_VALUE));
        // A leading plus sign is accepted. With mask 0x8 the value 12 is returned even though it
        // is above the upper bound 10.
        System.setProperty(PROPERTY, "+12");
        assertEquals(12, GlUtils.getSystemIntProperty(PROPERTY, 3, 0, 10, 0x8));
        // Empty text, a bare sign, trailing junk and Long.MAX_VALUE plus one are each rejected
        // with the same unrecognized-value message.
        for (String bad : new String[] {"", "-", "1x", "9223372036854775808"}) {
            System.setProperty(PROPERTY, bad);
            try {
                GlUtils.getSystemLongProperty(PROPERTY, 0L, Long.MIN_VALUE, Long.MAX_VALUE);
                fail(bad);
            } catch (IllegalStateException e) {
                assertEquals("System property '" + PROPERTY + "' has unrecognized value '" + bad + "'", e.getMessage());
            }
        }
        // mask bit 4 lifts the minimum to 1
        System.setProperty(PROPERTY, "0");
        try {
            GlUtils.getSystemIntProperty(PROPERTY, 3, 0, 10, 0x4);
            fail();
        } catch (IllegalStateException e) {
            // The range in the message shows the raised minimum, 1..10, not the 0 that was passed.
            assertEquals("System property '" + PROPERTY + "' should be in range 1..10, but is '0'", e.getMessage());
        }
    }

    /** A copyable element that counts its copies and records what it was merged with. */
    private static final class Counter implements CopyableElement {
        /**
         * A single fixed key, so get(KEY) finds whichever Counter a context holds after a copy or
         * a merge.
         */
        static final CoroutineContext.Key KEY = new CoroutineContext.Key() {
        };
        final int copies;
        final Object mergedWith;

        Counter(int copies, Object mergedWith) {
            this.copies = copies;
            this.mergedWith = mergedWith;
        }

        @Override
        public CoroutineContext.Key getKey() {
            return KEY;
        }

        @Override
        public CopyableElement copyForChild() {
            // Each copy raises the count by one and clears the merge partner, so a child's copies
            // shows how many copies led to it.
            return new Counter(copies + 1, null);
        }

        @Override
        public CoroutineContext mergeForChild(CoroutineContext.Element overwritingElement) {
            // Keeps the count and records the overwriting element, which lets a test tell a merge
            // from a copy.
            return new Counter(copies, overwritingElement);
        }
    }

    /** A continuation frame that is no coroutine itself. */
    private static final class Frame implements coroutines.Continuation, CoroutineStackFrame {
        final CoroutineStackFrame caller;

        Frame(CoroutineStackFrame caller) {
            this.caller = caller;
        }

        @Override
        public CoroutineStackFrame getCallerFrame() {
            // A chain of these frames ends at whatever caller is passed in, so a test can place a
            // coroutine several frames up.
            return caller;
        }
    }

    @Test
    public void coroutineContextHelpers() {
        JobSupport job = new JobSupport();
        Counter counter = new Counter(0, null);
        CoroutineContext parent = job.plus(counter);
        // The job plus counter reads true, and the job alone reads false.
        assertTrue(GlUtils.readBooleanElement(parent));
        assertFalse(GlUtils.readBooleanElement(job));

        // a new coroutine gets a copy of the copyable element and keeps the others as they are
        CoroutineContext child = GlUtils.combineProtectionModeChange(parent, EmptyCoroutineContext.INSTANCE, true);
        assertSame(job, child.get(keys.ContextKeys.JOB_KEY));
        assertEquals(1, ((Counter) child.get(Counter.KEY)).copies);
        // an element of the same key in the added context is merged in, not added twice
        Counter added = new Counter(5, null);
        // Passing false still merges: the resulting Counter has added as its merge partner, so
        // mergeForChild was called with it.
        CoroutineContext merged = GlUtils.combineProtectionModeChange(parent, added, false);
        assertSame(added, ((Counter) merged.get(Counter.KEY)).mergedWith);

        CancellationException cause = new CancellationException("stop");
        // The job found in the context receives the exact cause object.
        GlUtils.cancelJob(parent, cause);
        assertSame(cause, job.cancellationCause);
        // A context holding no job: the call returns without throwing.
        GlUtils.cancelJob(counter, new CancellationException());

        // the undispatched coroutine up the caller frames records the context to restore
        UndispatchedCoroutine undispatched = new UndispatchedCoroutine(null);
        // Two plain frames sit between the starting frame and the undispatched coroutine, so the
        // helper has to follow more than one caller link.
        Frame frame = new Frame(new Frame(undispatched));
        CoroutineContext marked = UndispatchedMarker.INSTANCE;
        // With the marker in the new context, the coroutine is returned, and its thread state
        // holds the new context and the old value as a pair.
        assertSame(undispatched, GlUtils.attachContextToCaller(frame, marked, "old"));
        Pair state = undispatched.threadStateToRecover.get();
        assertSame(marked, state.first);
        assertEquals("old", state.second);
        // Without the marker, null is returned. Null is also returned when a dispatched coroutine
        // lies between the frame and the undispatched one.
        assertNull(GlUtils.attachContextToCaller(frame, parent, "old"));
        assertNull(GlUtils.attachContextToCaller(new Frame(new DispatchedCoroutine(new Frame(undispatched))), marked, "old"));
    }

    @Test
    public void flagProviderAnswersTheMeasurementFlag() {
        // The single provider instance must be in FLAGS, and with no setup its value is false.
        assertTrue(FlagRegistry.FLAGS.contains(FlagProvider.INSTANCE));
        assertEquals(Boolean.FALSE, FlagProvider.INSTANCE.get());
    }
}
