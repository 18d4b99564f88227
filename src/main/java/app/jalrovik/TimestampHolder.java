/*
 * Mutable holder for one long timestamp, which stays 0 until a caller sets it.
 */
package app.jalrovik;

public final class TimestampHolder {
    public long timestamp;
}
