package app.io.path;

import java.io.File;

/**
 * Base of a file-walk entry: holds the file the entry stands for.
 */
public abstract class SealedResult {
    public final File file;

    public SealedResult(File file) {
        this.file = file;
    }
}
