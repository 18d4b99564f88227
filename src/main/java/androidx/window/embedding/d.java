/*
 * Static shortcuts onto EmbeddingBackend.Companion: a fetches the backend for a context, b
 * installs a decorator override, and c calls reset.
 */
package androidx.window.embedding;

import android.content.Context;

public abstract class d {
    public static EmbeddingBackend a(Context context) {
        return EmbeddingBackend.Companion.getInstance(context);
    }

    public static void b(EmbeddingBackendDecorator decorator) {
        EmbeddingBackend.Companion.overrideDecorator(decorator);
    }

    public static void c() {
        EmbeddingBackend.Companion.reset();
    }
}
