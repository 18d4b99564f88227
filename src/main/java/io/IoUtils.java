package io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Closes streams once a copy is done; a stream that is null or fails to close is let go.
 */
public final class IoUtils {

    private IoUtils() {
    }

    public static void closeInputStream(InputStream stream) {
        if (stream == null) return;
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    public static void closeOutputStream(OutputStream stream) {
        if (stream == null) return;
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
