/*
 * Plain JUnit checks on app.io pieces. They cover Base64's standard alphabet table and
 * SegmentedByteString used as a list of ByteString options. They also check that a FileHandle
 * stays open until its last source closes, and that a path below a regular file gives
 * FileNotFoundException.
 */
package residue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.io.Base64;
import app.io.FileHandle;
import app.io.JvmFileSystem;
import app.io.NioFileSystem;
import app.io.SegmentedByteString;
import app.io.o_2;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import okio.Buffer;
import okio.ByteString;
import okio.Path;
import org.junit.Test;

/** Base64 alphabet, the byte-string option list and the file handle's close rules. */
public class OkioPiecesTest {
    @Test
    public void standardAlphabetIsRfc2045() {
        // The table holds 64 ASCII bytes: A to Z, a to z, 0 to 9, then '+' and '/'.
        assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/",
                new String(Base64.standardAlphabet, StandardCharsets.US_ASCII));
    }

    @Test
    public void segmentsAnswerOnlyForByteStrings() {
        ByteString a = ByteString.encodeUtf8("a");
        ByteString b = ByteString.encodeUtf8("b");
        SegmentedByteString options = new SegmentedByteString(new ByteString[] {a, b, a}, new int[0]);
        assertEquals(3, options.size());
        // A new ByteString with the same bytes is found at 0, so lookup goes by content.
        // lastIndexOf finds the duplicate "a" at 2.
        assertEquals(0, options.indexOf(ByteString.encodeUtf8("a")));
        assertEquals(2, options.lastIndexOf(a));
        // A String is not a ByteString, so it gives -1 and false even though its bytes match.
        assertEquals(-1, options.indexOf("a"));
        assertFalse(options.contains("b"));
        assertTrue(options.contains(b));
    }

    @Test
    public void handleStaysOpenUntilItsLastSourceCloses() throws Exception {
        File file = File.createTempFile("handle", ".txt");
        Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        FileHandle handle = new NioFileSystem().a(Path.get(file));
        assertEquals(5, handle.size());
        // The source starts at byte offset 1 and is taken before close, so it holds the handle's
        // file open.
        o_2 source = handle.newSource(1);
        handle.close();
        try {
            // After close, new sources are refused with IllegalStateException.
            handle.newSource(0);
            fail();
        } catch (IllegalStateException expected) {
        }
        // The channel is still open because the earlier source has not been closed.
        assertTrue(handle.file.getChannel().isOpen());
        Buffer sink = new Buffer();
        // Asking for 100 bytes from offset 1 of the 5-byte file gives only the 4 that remain.
        assertEquals(4, source.read(sink, 100));
        assertEquals("ello", sink.readUtf8());
        source.close();
        // Closing the last open source is what finally closes the channel.
        assertFalse(handle.file.getChannel().isOpen());
        try {
            // A path below a regular file cannot exist, so this call is expected to throw
            // FileNotFoundException.
            new JvmFileSystem().a(Path.get(new File(file, "missing")));
            fail();
        } catch (FileNotFoundException expected) {
        }
    }
}
