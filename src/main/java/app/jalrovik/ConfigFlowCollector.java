package app.jalrovik;

import f9.Flow;
import f9.FlowCollector;
import f9.m;
import i8.Continuation;
import j8.CoroutineSingletons;
import app.util.Unit;

public final class ConfigFlowCollector implements Flow {
    public final m flow;

    public ConfigFlowCollector(m source) {
        this.flow = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each collector received here is wrapped in a new TimeChangeListener before it is passed
        // to the source flow.
        TimeChangeListener timeChangeListener = new TimeChangeListener(collector, 0);
        Object collect = this.flow.collect(timeChangeListener, continuation);
        // The suspended marker is passed through unchanged; any other result ends the collection
        // as Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.a;
    }
}
