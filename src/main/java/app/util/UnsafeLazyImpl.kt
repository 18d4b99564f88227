/*
 * Lazy holder with no locking whose fields are public vars filled in by callers. The getter runs
 * initializer only while cachedValue holds the sentinel, then stores the result and drops
 * initializer.
 */
package app.util

import java.io.Serializable

import kotlin.jvm.internal.Lambda

class UnsafeLazyImpl<out T> : Lazy<T>, Serializable {
    @JvmField var initializer: Lambda<*>? = null
    @JvmField var cachedValue: Any? = null

    override val value: T
        get() {
            // With no lock, concurrent first reads can each run initializer.
            if (cachedValue === WallpaperHolder.UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                cachedValue = (initializer!! as () -> Any?)()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return cachedValue as T
        }

    override fun isInitialized(): Boolean = cachedValue !== WallpaperHolder.UNINITIALIZED_VALUE

    override fun toString(): String =
        if (cachedValue !== WallpaperHolder.UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."
}
