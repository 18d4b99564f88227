/*
 * Opens files the same way as JvmFileSystem; only its toString name differs.
 */
package app.io;

public final class NioFileSystem extends JvmFileSystem{

	@Override public final String toString(){
		return "NioSystemFileSystem";
	}

}
