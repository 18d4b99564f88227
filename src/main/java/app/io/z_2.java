package app.io;

import java.util.logging.Logger;

/**
 * Holds the logger the okio socket pieces write their warnings to.
 */
public final class z_2 {
    public static final Logger a = Logger.getLogger("okio.Okio");
}
