/*
 * Plain JUnit tests for SynchronizedLazyImpl, ErrorThrowableResult and StringUtils. The lazy test
 * counts initializer calls to show that a throw is retried and that a null result is cached. The
 * other tests pin down equality and hashing of error results, the mode lookups and the
 * mixed-argument builder.
 */
package residue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.result.ErrorThrowableResult;
import app.text.StringUtils;
import app.util.SynchronizedLazyImpl;
import java.util.concurrent.atomic.AtomicInteger;
import launcher.launcher.note.R;
import org.junit.Test;

/** The lazy value's caching, result equality and StringUtils' mode tables. */
public class LazyAndTextTest {
    @Test
    public void lazyRetriesAfterAThrowAndCachesNull() {
        AtomicInteger calls = new AtomicInteger();
        SynchronizedLazyImpl<Object> lazy = new SynchronizedLazyImpl<>(() -> {
            // The initializer throws only on its first call and returns null from then on.
            if (calls.incrementAndGet() == 1) throw new IllegalStateException("first");
            return null;
        });
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        try {
            lazy.getValue();
            fail();
        } catch (IllegalStateException expected) {
        }
        // The failed first call stored nothing, so this call runs the initializer again. The null
        // it returns is cached, so the next call does not run it, and calls stays at 2.
        assertNull(lazy.getValue());
        assertNull(lazy.getValue());
        assertEquals(2, calls.get());
        // Once null is cached, toString gives "null" rather than the not-initialized text, so a
        // cached null is told apart from no value.
        assertEquals("null", lazy.toString());
    }

    @Test
    public void errorsMatchOnMessageAndSameThrowable() {
        RuntimeException cause = new RuntimeException();
        assertEquals(new ErrorThrowableResult("m", cause), new ErrorThrowableResult("m", cause));
        // Two fresh exceptions are unequal because Throwable does not override equals, so results
        // match only on the very same throwable.
        assertFalse(new ErrorThrowableResult("m", cause).equals(new ErrorThrowableResult("m", new RuntimeException())));
        // With a null throwable the hash is 31 times the message's hash, plus 0 for the throwable.
        assertEquals("m".hashCode() * 31, new ErrorThrowableResult("m", null).hashCode());
    }

    @Test
    public void modesOutsideOneToFourThrow() {
        assertEquals(R.layout.notification, StringUtils.layoutForMode(2));
        assertFalse(StringUtils.isActiveState(2));
        assertTrue(StringUtils.isActiveState(1));
        try {
            // Modes 5 and 0 are expected to throw NullPointerException rather than give a default.
            StringUtils.layoutForMode(5);
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            StringUtils.isActiveState(0);
            fail();
        } catch (NullPointerException expected) {
        }
        // The expected text puts each string ahead of the int given before it: "a", 3, "b", 7,
        // "c".
        assertEquals("a3b7c", StringUtils.buildMixed(3, "a", 7, "b", "c").toString());
    }
}
