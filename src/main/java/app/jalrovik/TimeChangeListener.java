package app.jalrovik;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collector ConfigFlowCollector wraps around each downstream collector. Kind 0 passes every
 * non-null value on and drops nulls, so the studio's state flows (no config yet) reach their
 * collectors only once a value is loaded.
 */
public final class TimeChangeListener implements FlowCollector {
    public final FlowCollector collector;
    public final int kind;

    public TimeChangeListener(FlowCollector collector, int kind) {
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        if (kind == 0 && value == null) {
            return Unit.INSTANCE;
        }
        // A tail call: the downstream collector's suspension marker is returned as is.
        return collector.emit(value, continuation);
    }
}
