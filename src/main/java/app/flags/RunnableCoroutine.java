/*
 * Wraps a Runnable as a one-argument suspend lambda that runs it once. invoke creates a copy bound
 * to the given continuation, runs it immediately without suspending, and returns null rather than
 * Unit.
 */
package app.flags;

public final class RunnableCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements r8.l {
  public final Runnable task;

  public RunnableCoroutine(Runnable task, kotlin.coroutines.Continuation completion) {
    super(1, completion);
    this.task = task;
  }

  @Override
  public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
    return new RunnableCoroutine(this.task, completion);
  }

  @Override
  public final Object invoke(Object completion) {
    ((RunnableCoroutine) this.create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    return null;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed kotlin Result passed in is rethrown before the task runs.
    kotlin.ResultKt.throwOnFailure(result);
    this.task.run();

    return null;
  }
}
