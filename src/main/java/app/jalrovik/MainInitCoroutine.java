package app.jalrovik;

import com.galnerel.edit.studio.MainActivity;

import c9.BuildersKt;
import c9.CoroutineScope;
import app.util.Unit;
import j8.CoroutineSingletons;
import i8.Continuation;
import k8.SuspendLambda;
import functional.callbacks.Function2;

public final class MainInitCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final MainActivity activity;

    /**
     * Arity 2 matches invoke, which takes a scope and a continuation.
     */
    public MainInitCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MainInitCoroutine mainInitCoroutine = new MainInitCoroutine(this.activity, continuation);
        // Each call to invoke builds a fresh instance, so the scope has to be stored here for
        // invokeSuspend to read.
        mainInitCoroutine.scope = obj;
        return mainInitCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MainInitCoroutine mainInitCoroutine = (MainInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.a;
        // Runs the body right away, ignores its result and always returns Unit.
        mainInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        s.a_2.I(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        MainActivity activity = this.activity;
        // All five startup coroutines get the same scope and activity and are handed over in this
        // fixed order.
        BuildersKt.l(coroutineScope, null, new FirstStartupCoroutine(activity, null), 3);
        BuildersKt.l(coroutineScope, null, new SecondStartupCoroutine(activity, null), 3);
        BuildersKt.l(coroutineScope, null, new ThirdStartupCoroutine(activity, null), 3);
        BuildersKt.l(coroutineScope, null, new FourthStartupCoroutine(activity, null), 3);
        BuildersKt.l(coroutineScope, null, new FifthStartupCoroutine(activity, null), 3);
        return Unit.a;
    }
}
