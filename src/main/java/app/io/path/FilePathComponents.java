/*
 * A value type pairing a root file with a list of path segments. equals, hashCode and toString all
 * derive from those two fields. hashCode is 31 times the root's hash plus the segments' hash,
 * matching equals, which compares both fields. Neither field is null-checked, so both must be
 * non-null for equals and hashCode.
 */
package app.io.path;

import java.io.File;
import java.util.List;

public final class FilePathComponents {
    public final Object segments;

    public final File root;

    public FilePathComponents(File root, List segments) {
        this.root = root;
        this.segments = segments;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FilePathComponents)) return false;

        FilePathComponents o = (FilePathComponents) other;
        if (!root.equals(o.root)) return false;
        if (!segments.equals(o.segments)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int i = root.hashCode();
        i = i * 31;
        return i + segments.hashCode();
    }

    @Override
    public final String toString() {
        return "FilePathComponents(root=" + root + ", segments=" + segments + ")";
    }
}
