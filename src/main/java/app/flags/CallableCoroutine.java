package app.flags;

import java.util.concurrent.Callable;

public final class CallableCoroutine extends k8.i_2 implements r8.p_2 {

  public final Callable callable;

  public CallableCoroutine(Callable callable, i8.c_2 completion) {
    super(2, completion);
    this.callable = callable;
  }

  @Override
  public final i8.c_2 create(Object value, i8.c_2 completion) {
    return new CallableCoroutine(this.callable, completion);
  }

  /**
   * Runs the callable right away on the calling thread and always returns the unit value. It never
   * suspends.
   */
  @Override
  public final Object invoke(Object scope, Object continuation) {
    CallableCoroutine coroutine =
        (CallableCoroutine)this.create((c9.z_2)scope, (i8.c_2)continuation);
    f8.m unit = f8.m.a;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    try {
      j8.a_2 coroutineSingletons = j8.a_2.COROUTINE_SUSPENDED;
      s.a_2.I(result);
      this.callable.call();
      return f8.m.a;
    } catch (Throwable throwable) {
      // Any throwable from the callable, checked or not, reaches the caller unchanged.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows the callable's checked exceptions without wrapping them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
