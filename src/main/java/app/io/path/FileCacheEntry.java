package app.io.path;

import java.io.File;

import app.files.FileCacheBase;

/**
 * Passes both files and the string unchanged to FileCacheBase.
 */
public final class FileCacheEntry extends FileCacheBase {
    public FileCacheEntry(File file1, File file2, String s) {
        super(file1, file2, s);
    }
}
