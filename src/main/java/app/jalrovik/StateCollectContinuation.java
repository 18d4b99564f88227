/*
 * Continuation used by TimeChangeListener.emit. When resumed, it stores the result, sets the sign
 * bit of label and calls emit again with itself and a null value.
 */
package app.jalrovik;

import kotlin.coroutines.Continuation;

public final class StateCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final TimeChangeListener owner;

    public StateCollectContinuation(TimeChangeListener timeChangeListener, Continuation continuation) {
        super(continuation);
        this.owner = timeChangeListener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE marks the label while keeping its lower bits, and emit
        // receives that state through this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
