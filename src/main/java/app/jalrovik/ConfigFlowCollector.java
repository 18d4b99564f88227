/*
 * Wraps another Flow so that each collection hands the downstream collector to a
 * TimeChangeListener built with kind 0, then collects the source with that listener.
 */
package app.jalrovik;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ConfigFlowCollector implements Flow {
    public final Flow flow;

    public ConfigFlowCollector(Flow source) {
        this.flow = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        TimeChangeListener timeChangeListener = new TimeChangeListener(collector, 0);
        Object collect = this.flow.collect(timeChangeListener, continuation);
        // If the source suspends, its suspension marker must be passed back unchanged so the
        // coroutine can be resumed later; otherwise collection has finished and Unit is returned.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
