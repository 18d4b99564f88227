/*
 * Suspend lambda passed to launch that starts MainActivity's five startup coroutines in its scope
 * and returns without waiting for them. The coroutine runtime calls create with the scope, and
 * that fresh instance runs invokeSuspend. invoke does the same for a direct call.
 */
package app.jalrovik;

import com.galnerel.edit.studio.MainActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MainInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend reads it as the CoroutineScope the children are launched
     * in.
     */
    public Object scope;
    public final MainActivity activity;

    public MainInitCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MainInitCoroutine mainInitCoroutine = new MainInitCoroutine(this.activity, continuation);
        // Each run gets its own instance, so the scope and continuation of one run are kept
        // separate from another.
        mainInitCoroutine.scope = obj;
        return mainInitCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MainInitCoroutine mainInitCoroutine = (MainInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend's result is ignored and Unit is returned. Because the body never suspends,
        // all five launches have been made by the time it returns.
        mainInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any child coroutine is launched.
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        MainActivity activity = this.activity;
        // EmptyCoroutineContext adds nothing, so each child inherits the scope's context and is
        // scheduled at once. launch does not suspend: the five children start in this order but
        // may run concurrently, and the parent job completes only after all of them.
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FirstStartupCoroutine(activity, null));
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SecondStartupCoroutine(activity, null));
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ThirdStartupCoroutine(activity, null));
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FourthStartupCoroutine(activity, null));
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FifthStartupCoroutine(activity, null));
        return Unit.INSTANCE;
    }
}
