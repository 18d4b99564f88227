/*
 * Accepts bytes from an okio Buffer and exposes a Timeout; unlike flush, write and close declare
 * no IOException.
 */
package app.io;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {

    void write(Buffer source, long byteCount);

    @Override void flush() throws IOException;

    Timeout timeout();

    @Override void close();
}
