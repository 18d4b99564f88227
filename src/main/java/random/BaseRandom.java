/*
 * Base for random generators: subclasses supply nextBits and nextInt, and nextIntRange builds
 * bounded draws from them. The static block picks the shared platformRandom, and defaultRandom
 * delegates to it.
 */
package random;

import platform.SdkVersion;
import platformrandom.CurrentPlatformRandom;

public abstract class BaseRandom {

    public abstract int nextBits(int bitCount);
    public abstract int nextInt();

    public int nextIntRange(int fromInclusive, int untilExclusive) {
        String message;
        // Equal bounds count as empty, so (5, 5) throws.
        if (untilExclusive <= fromInclusive) {
            message = "Random range is empty: [" + fromInclusive + ", " + untilExclusive + ").";
            throw new IllegalArgumentException(message.toString());
        } else {
            int diff = untilExclusive - fromInclusive;
            int value;
            // diff is non-positive only when the subtraction overflowed. For example, -2000000000
            // to 2000000000 wraps to -294967296.
            if (diff <= 0 && diff != -2147483648) {
                // The range size overflows int: draw until the value falls inside
                do {
                    value = this.nextInt();
                } while (fromInclusive > value || value >= untilExclusive);

                return value;
            } else if ((-diff & diff) == diff) {
                // Power-of-two range: take just the needed number of bits
                value = 31 - Integer.numberOfLeadingZeros(diff);
                int nextBits = this.nextBits(value);
                return fromInclusive + nextBits;
            } else {
                // Reject draws that would bias the remainder
                int nextBits;
                // nextInt >>> 1 lies in 0..2^31-1. The loop test overflows only in the last
                // partial block of diff values. For example, with diff 3 and nextBits 2147483647,
                // value is 1, and 2 + 2147483646 overflows, so it is redrawn.
                do {
                    int t = this.nextInt();
                    nextBits = t >>> 1;
                    value = nextBits % diff;
                } while (diff - 1 + (nextBits - value) < 0);
                return fromInclusive + value;
            }
        }
    }

    public static final DefaultRandom defaultRandom = new DefaultRandom();
    public static final PlatformRandom platformRandom;
    static {
        // A null sdkInt takes the else branch.
        Integer sdkVersion = SdkVersion.sdkInt;
        // Below API level 34 the legacy implementation is used
        if (sdkVersion != null && sdkVersion < 34) {
            platformRandom = new LegacyPlatformRandom();
        } else {
            platformRandom = new CurrentPlatformRandom();
        }
    }


}
