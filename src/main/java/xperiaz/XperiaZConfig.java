package xperiaz;

/**
 * What an Xperia Z live wallpaper shows: its background image (a file path or a file:///android_asset/
 * url; empty for none), how many waves cross it, and how it answers a touch.
 */
public class XperiaZConfig {
    public static final int REACTION_RIPPLE = 0;
    public static final int REACTION_RINGS = 1;
    public static final int REACTION_NONE = 2;
    public static final int[] REACTION_TYPES = {REACTION_RIPPLE, REACTION_RINGS, REACTION_NONE};

    public final String backgroundPath;
    public final int waveCount;
    public int reactionType = REACTION_RIPPLE;

    public XperiaZConfig(String backgroundPath, String waveCount) {
        this.backgroundPath = backgroundPath;
        this.waveCount = Integer.parseInt(waveCount);
    }
}
