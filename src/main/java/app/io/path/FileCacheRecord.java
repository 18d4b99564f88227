package app.io.path;

import java.io.File;

import app.files.FileCacheBase;

/**
 * Passes entry, model and name unchanged to FileCacheBase.
 */
public final class FileCacheRecord extends FileCacheBase {
    public FileCacheRecord(File entry, File model, String name) {
        super(entry, model, name);
    }
}
