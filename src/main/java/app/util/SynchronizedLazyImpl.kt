/*
 * Computes a lazy value at most once, using double-checked locking. A volatile read of cachedValue
 * serves the fast path, and a lock taken on the instance itself guards the first computation.
 */
package app.util

import java.io.Serializable

class SynchronizedLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    /**
     * Volatile so that a value stored under the lock is seen by the lock-free read in the getter.
     */
    @Volatile private var cachedValue: Any? = WallpaperHolder.UNINITIALIZED_VALUE
    private val lock: Any = this

    override val value: T
        get() {
            val _v1 = cachedValue
            if (_v1 !== WallpaperHolder.UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                // Rechecked because another thread may have filled the value while this one waited
                // for the lock.
                val _v2 = cachedValue
                if (_v2 !== WallpaperHolder.UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If initializer throws, cachedValue keeps the sentinel and initializer is
                    // kept, so the next access retries.
                    val typedValue = this.initializer!!()
                    cachedValue = typedValue
                    // Dropping initializer after use releases whatever it captured.
                    this.initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = cachedValue !== WallpaperHolder.UNINITIALIZED_VALUE

    /**
     * toString never triggers initialization.
     */
    override fun toString(): String =
        if (cachedValue !== WallpaperHolder.UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."
}
