/*
 * Another FileSystemException subtype; its constructor forwards both files and the string
 * unchanged.
 */
package app.io.path;

import java.io.File;

import kotlin.io.FileSystemException;

public final class FileCacheRecord extends FileSystemException {
    public FileCacheRecord(File entry, File model, String name) {
        super(entry, model, name);
    }
}
