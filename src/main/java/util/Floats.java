package util;

/**
 * Blends of two values for the switch's thumb animation.
 */
public final class Floats {

    private Floats() {
    }

    /** to weighted by toWeight plus from weighted by 1 - fromWeight: 1, t, s, t gives s + (1 - s) t. */
    public static float mix(float to, float toWeight, float from, float fromWeight) {
        return to * toWeight + from * (1.0F - fromWeight);
    }
}
