package app.util

/**
 * Holds the sentinel that marks a lazy value as not computed yet.
 */
object WallpaperHolder {
    @JvmField
    val UNINITIALIZED_VALUE = Any()
}
