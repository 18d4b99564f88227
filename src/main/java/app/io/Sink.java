package app.io;

import app.io.j_2;
import app.io.n0_2;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Closeable, flushable byte destination; close declares no checked exception here.
 */
public interface Sink extends Closeable, Flushable {

    void write(j_2 source, long byteCount);

    @Override void flush() throws IOException;

    n0_2 timeout();

    @Override void close();
}
