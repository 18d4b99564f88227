/*
 * Holds two public static arrays of attribute resource ids.
 */
package app.blur2;

public abstract class BlurAttrs {
    public static final int[] blurAttrs = {2130968724, 2130968725};
    public static final int[] blurInsetAttrs = {2130969449};
}
