/*
 * Calls SvgDecoder.decode directly on in-memory SVG text. A width passed in replaces the
 * document's width, while a height of Integer.MIN_VALUE leaves the document's 24 in place.
 * Unparseable input surfaces as an IOException with a fixed message.
 */
package com.lib.request.image.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.caverock.androidsvg.SVG;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SVG decoding for glide: a requested size overrides the document's, a broken file is an IOException. */
@RunWith(RobolectricTestRunner.class)
public class SvgDecoderTest {
    /**
     * Uses the platform default charset, which is enough for the ASCII markup here.
     */
    private static InputStream svg(String text) {
        return new ByteArrayInputStream(text.getBytes());
    }

    private static final String SQUARE =
            "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"24\" height=\"24\"><rect width=\"24\" height=\"24\"/></svg>";

    @Test
    public void requestedSizeReplacesDocumentSizeOnlyWhenGiven() throws IOException {
        SvgDecoder decoder = new SvgDecoder();
        // get() returns the decoded SVG. Width 96 replaces the document's 24, and height stays 24
        // because Integer.MIN_VALUE is not taken as a size.
        SVG sized = decoder.decode(svg(SQUARE), 96, Integer.MIN_VALUE, null).get();
        assertEquals(96f, sized.getDocumentWidth(), 0f);
        assertEquals(24f, sized.getDocumentHeight(), 0f);
    }

    @Test
    public void brokenDocumentBecomesIOException() {
        try {
            // '<svg' stops before the tag closes, so parsing fails.
            new SvgDecoder().decode(svg("<svg"), 10, 10, null);
            fail();
        } catch (IOException expected) {
            assertEquals("Cannot load SVG from stream", expected.getMessage());
        }
    }
}
