package app.io;

import app.io.j_2;
import app.io.n_2;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * Buffered Source that can also be used as a ReadableByteChannel or an InputStream.
 */
public interface BufferedSource extends Source, ReadableByteChannel {
    
    InputStream inputStream();

    boolean request(long byteCount);

    byte[] readByteArray();

    n_2 readByteString();

    String readString(Charset charset);

    long readAll(j_2 sink);

    /**
     * options is the segment list defined in SegmentedByteString.
     */
    int select(SegmentedByteString options);
}
