/*
 * JUnit checks on BaseRandom's range draws and bit draw, and on IntRange and IntRangeIterator. The
 * range tests cover equality, hash, text, membership and stepping.
 */
package residue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.NoSuchElementException;
import org.junit.Test;
import random.BaseRandom;
import util.range.IntRange;
import util.range.IntRangeIterator;

/** Random ranges (empty, power-of-two, other sizes) and int ranges and their iterator. */
public class RandomAndRangeTest {
    @Test
    public void randomRangesStayInBoundsAndRejectEmpty() {
        try {
            // Ranges are half-open, [from, until), so equal bounds are empty and rejected with
            // this message.
            BaseRandom.defaultRandom.nextIntRange(5, 5);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Random range is empty: [5, 5).", expected.getMessage());
        }
        // The draw sizes are 8, a power of two; 17, not one; and 4,000,000,000, a span wider than
        // Int.MAX_VALUE. Each of the 500 rounds checks all three stay within their bounds.
        for (int i = 0; i < 500; i++) {
            int pow2 = BaseRandom.defaultRandom.nextIntRange(3, 11);
            int other = BaseRandom.defaultRandom.nextIntRange(-7, 10);
            int wide = BaseRandom.defaultRandom.nextIntRange(-2000000000, 2000000000);
            assertTrue(pow2 >= 3 && pow2 < 11);
            assertTrue(other >= -7 && other < 10);
            assertTrue(wide >= -2000000000 && wide < 2000000000);
        }
        // Asking for zero bits gives 0.
        assertEquals(0, BaseRandom.platformRandom.nextBits(0));
    }

    @Test
    public void emptyRangesAreAllEqual() {
        // A start past the end with step 1 is empty. It equals EMPTY and hashes to -1.
        IntRange empty = new IntRange(5, 1, 1);
        assertEquals(IntRange.EMPTY, empty);
        assertEquals(-1, empty.hashCode());
        // Equality ignores the step, so 1..5 by 1 equals 1..5 by 2. A different end makes the
        // ranges unequal.
        assertEquals(new IntRange(1, 5, 1), new IntRange(1, 5, 2));
        assertFalse(new IntRange(1, 5, 1).equals(new IntRange(1, 6, 1)));
        // The end is inclusive: the text is "1..5", and 5 is contained while 6 is not.
        assertEquals("1..5", new IntRange(1, 5, 1).toString());
        assertTrue(new IntRange(1, 5, 1).contains(5));
        assertFalse(new IntRange(1, 5, 1).contains(6));
    }

    @Test
    public void iteratorYieldsEndOnceThenThrows() {
        // Stepping by 2 from 1 lands exactly on 5, which is given once, and then the iterator is
        // exhausted.
        IntRangeIterator it = new IntRangeIterator(1, 5, 2);
        assertEquals(1, it.nextInt());
        assertEquals(3, it.nextInt());
        assertEquals(5, it.nextInt());
        assertFalse(it.hasNext());
        try {
            it.nextInt();
            fail();
        } catch (NoSuchElementException expected) {
        }
        // No elements come when the start is past the end with a positive step, or when the step
        // is negative but the start is below the end.
        assertFalse(new IntRangeIterator(5, 1, 1).hasNext());
        assertFalse(new IntRangeIterator(1, 5, -1).hasNext());
    }
}
