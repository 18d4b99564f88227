/*
 * An abstract SealedResult subtype whose constructor just hands the file upward.
 */
package app.io.path;

import java.io.File;

public abstract class BaseFileEntry extends SealedResult {
    public BaseFileEntry(File file) {
        super(file);
    }
}
