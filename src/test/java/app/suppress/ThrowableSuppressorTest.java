/*
 * Checks that GlUtils.addSuppressedException attaches one throwable to another's suppressed list
 * but skips a throwable suppressing itself, and that ThrowableSuppressor.addSuppressed rejects a
 * null cause with a message naming its own method and parameter.
 */
package app.suppress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import app.util.GlUtils;

public class ThrowableSuppressorTest {

    @Test
    public void addSuppressedRecordsTheExceptionAndRejectsNulls() {
        Exception cause = new Exception("cause");
        Exception other = new Exception("other");
        GlUtils.addSuppressedException(cause, other);
        // the throwable itself is not added to its own suppressed list
        GlUtils.addSuppressedException(cause, cause);
        // Only other appears, and only once: the self-add left the array unchanged.
        assertArrayEquals(new Throwable[] {other}, cause.getSuppressed());

        try {
            new ThrowableSuppressor().addSuppressed(null, other);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Parameter specified as non-null is null: method " + ThrowableSuppressor.class.getName()
                    + ".addSuppressed, parameter cause", e.getMessage());
        }
    }
}
