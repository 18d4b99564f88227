/*
 * Holds static arrays of attribute resource ids, grouped into named sets, plus an alias for a
 * generated styleable array. Each hand-written array lists its ids in ascending order. The arrays
 * are public and mutable, so every user shares the same instances.
 */
package app.theme2;

public abstract class ThemeAttrs {
    public static final int[] iconAttrs = {
            2130968658,
            2130968659,
            2130969165,
            2130969244,
            2130969295
    };
    public static final int[] iconShapeAttrs = {
            2130969040,
            2130969041,
            2130969659,
            2130970112
    };
    public static final int[] colorAttrs = {
            2130969753,
            2130969754,
            2130969755,
            2130969756,
            2130969757,
            2130969758,
            2130969759
    };
    public static final int[] badgeAttrs = {
            2130969780,
            2130969791,
            2130969820,
            2130969821,
            2130969822,
            2130969823,
            2130969824,
            2130969825,
            2130969826,
            2130969827,
            2130969828,
            2130969829,
            2130969830
    };

    /** DownLoadButton's attributes: complete, downloaded and normal backgrounds, text colour. */
    public static final int[] downloadButton = launcher.launcher.note.R.styleable.DownLoadButton;
}
