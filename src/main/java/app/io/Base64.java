package app.io;

import app.io.m;

/**
 * Loading this class evaluates both alphabet expressions exactly once.
 */
public abstract class Base64 {
    /** The Base64 alphabet according to RFC 2045. */
    public static final byte[] standardAlphabet =
            m.o("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").a;

    static {
        // URL- and filename-safe alphabet from RFC 4648; the result is not kept
        m.o("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }

}
