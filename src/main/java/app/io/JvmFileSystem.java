/*
 * Opens each path read-only as a RandomAccessFile wrapped in a FileHandle; a missing file surfaces
 * as FileNotFoundException.
 */
package app.io;

import okio.Path;
import app.io.p_2;

import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public class JvmFileSystem extends p_2{
	

	@Override public final FileHandle a(Path file) throws FileNotFoundException {
        return new FileHandle(new RandomAccessFile(file.toFile(), "r"));
    }

	@Override public String toString() {
		return "JvmSystemFileSystem";
	}
}
