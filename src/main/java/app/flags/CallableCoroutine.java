/*
 * Wraps a Callable as a two-argument suspend lambda that calls it once and discards its return
 * value. invoke builds a fresh copy bound to the given continuation and runs its body at once,
 * without suspending.
 */
package app.flags;

import java.util.concurrent.Callable;

public final class CallableCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements r8.p_2, kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final Callable callable;

  public CallableCoroutine(Callable callable, kotlin.coroutines.Continuation completion) {
    super(2, completion);
    this.callable = callable;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
    return new CallableCoroutine(this.callable, completion);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    CallableCoroutine coroutine =
        (CallableCoroutine)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    // Returns Unit itself, not the value invokeSuspend produced.
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    try {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A resumed value that is a failed kotlin Result is rethrown before the callable runs.
      kotlin.ResultKt.throwOnFailure(result);
      this.callable.call();
      return kotlin.Unit.INSTANCE;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows the callable's checked exceptions without wrapping them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
