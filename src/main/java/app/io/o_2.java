package app.io;

import java.io.IOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

/**
 * Reads a FileHandle's file from a position onwards. Closing it gives back the handle's open count
 * and closes the file once the handle is closed and no other source is open.
 */
public final class o_2 implements Source {
    public final FileHandle fileHandle;
    public long position;
    public boolean closed;

    public o_2(FileHandle fileHandle, long position) {
        this.fileHandle = fileHandle;
        this.position = position;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        byte[] bytes = new byte[(int) Math.min(byteCount, 8192L)];
        int read;
        synchronized (fileHandle) {
            fileHandle.file.seek(position);
            read = fileHandle.file.read(bytes, 0, bytes.length);
        }
        if (read == -1) return -1L;
        sink.write(bytes, 0, read);
        position += read;
        return read;
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() throws IOException {
        if (closed) return;
        closed = true;
        fileHandle.lock.lock();
        try {
            fileHandle.openCount -= 1;
            if (fileHandle.openCount != 0 || !fileHandle.closed) return;
        } finally {
            fileHandle.lock.unlock();
        }
        synchronized (fileHandle) {
            fileHandle.file.close();
        }
    }
}
