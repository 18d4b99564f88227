package app.io;

import java.io.IOException;

import okio.Path;

/**
 * A file system that opens files for reading as a FileHandle.
 */
public abstract class p_2 {

    /**
     * Opens file read-only.
     */
    public abstract FileHandle a(Path file) throws IOException;
}
