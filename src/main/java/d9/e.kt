/*
 * Creates handlers whose messages are asynchronous, so synchronization barriers do not delay them,
 * and wraps the main-looper handler as a coroutine dispatcher.
 */
@file:JvmName("e")

package d9

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

@Volatile
private var choreographer: Choreographer? = null

/**
 * Becomes null if creating the handler or the dispatcher throws.
 */
private val mainHandlerContext: HandlerDispatcher? = runCatching { a(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()

fun a(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= 28) {
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return method.invoke(null, looper) as Handler
    }

    // Before API 28, the constructor's true flag requests async messages; if that constructor is
    // missing, a plain handler is returned.
    return try {
        val method = Handler::class.java.getDeclaredConstructor(
            Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
        method.newInstance(looper, null, java.lang.Boolean.TRUE) as Handler
    } catch (e: NoSuchMethodException) {
        Handler(looper)
    }
}
