package app.io;

import okio.ByteString;

/**
 * Loading this class evaluates both alphabet expressions exactly once.
 */
public abstract class Base64 {
    /** The Base64 alphabet according to RFC 2045. */
    public static final byte[] standardAlphabet =
            ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();

    static {
        // URL- and filename-safe alphabet from RFC 4648; the result is not kept
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }

}
