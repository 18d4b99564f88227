package launcher.utils;

import org.conscrypt.Conscrypt;

/**
 * Whether Conscrypt can serve TLS here: its native part loads and it is 2.1.0 or newer. Checked once.
 */
final class ConscryptSupport {
    static final boolean available = check();

    private static boolean check() {
        try {
            return Conscrypt.isAvailable() && ConscryptUtil.isConscryptVersionOk();
        } catch (Throwable e) {
            return false;
        }
    }
}
