/*
 * A p_2 whose a(Path) always throws UnsupportedOperationException; the static block builds a root
 * Path and discards it.
 */
package app.io;

import okio.Path;
import app.io.p_2;

public final class ClasspathFileSystem extends p_2{

    static {
        Path.get("/", false);
    }
    
    @Override public final FileHandle a(Path file){
        throw new UnsupportedOperationException("not implemented yet!");
    }
}
