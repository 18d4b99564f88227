/*
 * Holds the attribute id list through which a view's styled attributes are read, so a TypedArray
 * built from VIEW gives each attribute at its position here.
 */
package resources;

/**
 * Attribute arrays for obtainStyledAttributes, sorted by attribute id as the framework needs.
 * VIEW's positions are the indexes that ViewAttributes.applyStyleAttributes switches on.
 */
public final class Styleables {
    /**
     * Index 0 is theme, 3 background, 4 padding, 12 src and 25 elevation, out of 28 entries.
     * Adding or removing an entry shifts every later index, so the switch in
     * ViewAttributes.applyStyleAttributes must change with it, and a new id must go where the
     * ascending order puts it.
     */
    public static final int[] VIEW = {
            android.R.attr.theme,
            android.R.attr.scrollbarSize,
            android.R.attr.scrollbarStyle,
            android.R.attr.background,
            android.R.attr.padding,
            android.R.attr.paddingLeft,
            android.R.attr.paddingTop,
            android.R.attr.paddingRight,
            android.R.attr.paddingBottom,
            android.R.attr.focusable,
            android.R.attr.visibility,
            android.R.attr.fadingEdgeLength,
            android.R.attr.src,
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            android.R.attr.soundEffectsEnabled,
            android.R.attr.scrollbarFadeDuration,
            android.R.attr.scrollbarDefaultDelayBeforeFade,
            android.R.attr.fadeScrollbars,
            android.R.attr.requiresFadingEdge,
            android.R.attr.textDirection,
            android.R.attr.textAlignment,
            android.R.attr.layoutDirection,
            android.R.attr.paddingStart,
            android.R.attr.paddingEnd,
            android.R.attr.elevation,
            android.R.attr.backgroundTint,
            android.R.attr.backgroundTintMode
    };
}
