/*
 * A FileSystemException subtype passing two files and a message unchanged to its superclass.
 */
package app.io.path;

import java.io.File;

import kotlin.io.FileSystemException;

public final class FileCacheEntry extends FileSystemException {
    public FileCacheEntry(File file1, File file2, String s) {
        super(file1, file2, s);
    }
}
