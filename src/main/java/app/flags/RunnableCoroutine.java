package app.flags;

public final class RunnableCoroutine extends k8.i_2 implements r8.l {
  public final Runnable task;

  public RunnableCoroutine(Runnable task, i8.c_2 completion) {
    super(1, completion);
    this.task = task;
  }

  @Override
  public final i8.c_2 create(i8.c_2 completion) {
    return new RunnableCoroutine(this.task, completion);
  }

  /**
   * Runs the task synchronously on the calling thread and returns null. Exceptions from the task
   * propagate.
   */
  @Override
  public final Object invoke(Object completion) {
    ((RunnableCoroutine) this.create((i8.c_2) completion)).invokeSuspend(f8.m.a);
    return null;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    j8.a_2 coroutineSingletons = j8.a_2.COROUTINE_SUSPENDED;
    s.a_2.I(result);
    this.task.run();

    return null;
  }
}
