package common;

/**
 * Colour text helpers of the colour options.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** The colour's RGB as six hex digits, such as "1B6EF3". */
    public static String colorToHex(int color) {
        return String.format("%06X", color & 0xFFFFFF);
    }
}
