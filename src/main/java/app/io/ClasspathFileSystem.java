package app.io;

import app.helpers.a_2;
import app.io.c0_2;
import app.io.p_2;

public final class ClasspathFileSystem extends p_2{

    static {
        a_2.l("/", false);
    }
    
    /**
     * Always throws, so no file can be opened through this system.
     */
    @Override public final FileHandle a(c0_2 file){
        throw new UnsupportedOperationException("not implemented yet!");
    }
}
