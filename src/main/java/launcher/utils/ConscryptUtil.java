/*
 * Reports whether Conscrypt is available, read from ConscryptSupport.available, and whether its
 * runtime version is new enough.
 */
package launcher.utils;

import org.conscrypt.Conscrypt;

public abstract class ConscryptUtil {
    public static boolean isConscryptEnabled() {
        return ConscryptSupport.available;
    }

    // True when the Conscrypt version is at least 2.1.0
    public static boolean isConscryptVersionOk() {
        Conscrypt.Version version = Conscrypt.version();
        // For example, 2.0.5 fails on minor, 2.1.0 passes, and 3.0.0 passes on major alone.
        return version.major() == 2 ? version.minor() == 1 ? version.patch() >= 0 : version.minor() > 1 : version.major() > 2;
    }
}
