/*
 * Adapts the java.util.Random from platformRnd() to BaseRandom.
 */
package random;

import java.util.Random;

public abstract class PlatformRandom extends BaseRandom {
    public abstract Random platformRnd();

    @Override
    public final int nextBits(int bitCount) {
        // The mask is all ones for bitCount 1..32 and zero for 0, so 0 bits returns 0. For
        // example, bitCount 3 keeps the top three bits, giving 0..7.
        return (-bitCount >> 31) & (platformRnd().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final int nextInt() {
        return platformRnd().nextInt();
    }

    public final int nextIntBelow(int upperBound) {
        return platformRnd().nextInt(upperBound);
    }

}
