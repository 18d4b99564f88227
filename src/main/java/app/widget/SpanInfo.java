/*
 * Immutable pair of horizontal and vertical span counts with value equality, so instances with
 * equal spanX and spanY are equal and hash alike.
 */
package app.widget;

import app.text.StringUtils;

public final class SpanInfo {
    public final int spanX;
    public final int spanY;

    public SpanInfo(int spanX, int spanY) {
        this.spanX = spanX;
        this.spanY = spanY;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpanInfo)) return false;
        SpanInfo that = (SpanInfo) o;
        if (this.spanX != that.spanX) return false;
        if (this.spanY != that.spanY) return false;
        return true;
    }

    public final int hashCode() {
        int result = spanX;
        // Example: spanX 2, spanY 3 hashes to 2*31+3 = 65.
        result = result * 31 + spanY;
        return result;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SpanInfo(spanX=");
        sb.append(spanX);
        sb.append(", spanY=");
        return StringUtils.appendIntStringAndGet(sb, ")", spanY);
    }

}
