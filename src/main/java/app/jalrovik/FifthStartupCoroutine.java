/*
 * Collects the activity's items state and calls updatePreview for each value it emits, without
 * reading the value. Each launch gets its own instance through create, bound to the same activity.
 */
package app.jalrovik;

import com.galnerel.edit.studio.MainActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Startup step five of the studio: redraws the preview whenever the edited items change. Runs as
 * long as the activity's scope.
 */
public final class FifthStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public FifthStartupCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FifthStartupCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is the caller's continuation; the first is passed to create, which
        // does not use it. The body starts from Unit.
        return ((FifthStartupCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine is resumed with a failure, so an exception reaches the
        // caller instead of being collected past.
        kotlin.ResultKt.throwOnFailure(obj);
        FlowCollector<Object> collector = (value, continuation) -> {
            activity.updatePreview();
            return Unit.INSTANCE;
        };
        // Returns whatever collect returns, which is the suspension marker while the collector
        // waits for values.
        return activity.getItemsState().collect(collector, this);
    }
}
