/*
 * Builds DefaultProvider's main-dispatcher supervisor scope once, on first access to ioScope.
 */
package app.flags;

public abstract class ScopeHolder {
    public static final kotlin.Lazy ioScope = kotlin.LazyKt.lazy(new DefaultProvider(0));
}
