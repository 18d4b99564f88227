package app.jalrovik;

import app.apps.AppItem;
import com.galnerel.edit.studio.MainActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Startup step four of the studio: when an app becomes the ready item (null is dropped), shows the icon last
 * drawn for it at once and redraws it. Runs as long as the activity's scope.
 */
public final class FourthStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public FourthStartupCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FourthStartupCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FourthStartupCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        FlowCollector<Object> collector = (value, continuation) -> {
            AppItem item = (AppItem) value;
            if (item.bitmap != null) {
                activity.getBinding().previewView.setImageBitmap(item.bitmap);
            }
            activity.updatePreview();
            return Unit.INSTANCE;
        };
        return new ConfigFlowCollector(activity.getReadyFlow()).collect(collector, this);
    }
}
