package app.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Spans act as map keys by value and print both fields. */
public class SpanInfoTest {

    @Test
    public void equalSpansShareAKeyAndPrintBothFields() {
        assertEquals(new SpanInfo(2, 3), new SpanInfo(2, 3));
        assertEquals(65, new SpanInfo(2, 3).hashCode());
        assertEquals("SpanInfo(spanX=2, spanY=3)", new SpanInfo(2, 3).toString());
    }
}
