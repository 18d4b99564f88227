/*
 * Adapts one of three callback types to a LiveData Observer, choosing the cast by the kind code: 0
 * for ValueCallback, 1 for z_2, any other value for OptionsCallback. onChanged forwards each value
 * to the delegate's invoke, and getFunctionDelegate, equals and hashCode all resolve to that same
 * delegate.
 */
package app.jalrovik

import androidx.lifecycle.Observer
import app.jalrovik.ui.OptionsCallback
import kotlin.jvm.internal.FunctionAdapter

internal class DelegatingObserver(
    private val kind: Int, private val delegate: Any
) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Equal only to another FunctionAdapter observer whose function delegate equals this one's
        // delegate; anything else is unequal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return when (kind) {
                0 -> (delegate as ValueCallback).equals(other.functionDelegate)
                1 -> (delegate as com.ironsource.sdk.controller.z_2).equals(other.functionDelegate)
                else -> (delegate as OptionsCallback).equals(other.functionDelegate)
            }
        }

        return false
    }

    /**
     * A kind that does not match the delegate's real type makes each of these casts throw
     * ClassCastException.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
            0 -> delegate as ValueCallback
            1 -> delegate as com.ironsource.sdk.controller.z_2
            else -> delegate as OptionsCallback
        }

    override fun hashCode(): Int = when (kind) {
        0 -> (delegate as ValueCallback).hashCode()
        1 -> (delegate as com.ironsource.sdk.controller.z_2).hashCode()
        else -> (delegate as OptionsCallback).hashCode()
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (delegate as ValueCallback).invoke(value)
            1 -> (delegate as com.ironsource.sdk.controller.z_2).invoke(value)
            else -> (delegate as OptionsCallback).invoke(value)
        }
    }
}
