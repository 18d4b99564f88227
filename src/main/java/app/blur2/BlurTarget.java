package app.blur2;

/**
 * What paints a part of BlurManager's blurred wallpaper.
 */
public interface BlurTarget {
}
