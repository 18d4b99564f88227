/*
 * Accepts file names that end in lowercase ".json", whatever the directory.
 */
package iconpack;

import java.io.File;
import java.io.FilenameFilter;

public final class JsonFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith(".json");
    }
}
