/*
 * Closeable byte source that reads into an okio Buffer and exposes a Timeout.
 */
package app.io;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;

public interface Source extends Closeable {

    long read(Buffer sink, long byteCount);

    Timeout timeout();
}
