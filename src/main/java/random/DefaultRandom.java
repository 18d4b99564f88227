/*
 * Shared generator whose three methods pass straight to BaseRandom.platformRandom, so range checks
 * and bias handling come from that object.
 */
package random;

import java.io.Serializable;

public final class DefaultRandom extends BaseRandom implements Serializable {
    @Override
    public final int nextBits(int bitCount) {
        return platformRandom.nextBits(bitCount);
    }

    @Override
    public final int nextInt() {
        return platformRandom.nextInt();
    }

    @Override
    public final int nextIntRange(int fromInclusive, int untilExclusive) {
        return platformRandom.nextIntRange(fromInclusive, untilExclusive);
    }
}
