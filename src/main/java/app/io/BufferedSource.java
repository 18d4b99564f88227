/*
 * Extends Source with an InputStream view, whole-content reads into arrays, strings or a Buffer,
 * and select over a SegmentedByteString; it is also a NIO ReadableByteChannel.
 */
package app.io;

import okio.Buffer;
import okio.ByteString;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    
    InputStream inputStream();

    boolean request(long byteCount);

    byte[] readByteArray();

    ByteString readByteString();

    String readString(Charset charset);

    long readAll(Buffer sink);

    int select(SegmentedByteString options);
}
