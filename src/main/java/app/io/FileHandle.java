/*
 * Wraps a RandomAccessFile with a closed flag and an open-source count, both guarded by the
 * ReentrantLock, while file access itself runs under the object monitor. newSource refuses a
 * closed handle and counts each o_2 it creates. close is idempotent: it closes the file only when
 * that count is zero, and otherwise just marks the handle closed.
 */
package app.io;

import app.io.o_2;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandle implements Closeable {
	
	public final RandomAccessFile file;
	public boolean closed;
	public final ReentrantLock lock = new ReentrantLock();
	public int openCount;
	
	public FileHandle(RandomAccessFile raf) {
		this.file = raf;
	}
	
	public final long size() throws IOException {
		lock.lock();
		try {
			if (closed) throw new IllegalStateException("closed");
		} finally {
			lock.unlock();
		}
		synchronized (this) {
			return file.length();
		}
	}

	public final o_2 newSource(long fileOffset) {
		lock.lock();
		try {
			if(closed)throw new IllegalStateException("closed");
			openCount += 1;
		}finally {
			lock.unlock();
		}
		return new o_2(this, fileOffset);
	}

	@Override
	public final void close() throws IOException {
		lock.lock();
		try {
			if(closed)return;
			closed = true;
			if (openCount != 0) return;
		}finally {
			lock.unlock();
		}
		synchronized (this) {
			file.close();
		}
	}
	
}
