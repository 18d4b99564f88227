package app.io;

import app.io.j_2;
import app.io.n0_2;

import java.io.Closeable;

/**
 * Byte source; unlike Sink it declares no flush.
 */
public interface Source extends Closeable {

    long read(j_2 sink, long byteCount);

    n0_2 timeout();
}
