/*
 * Supplies one of three lazily built defaults chosen by type. Type 0 gives a coroutine scope on
 * the main dispatcher under a SupervisorJob. Type 1 gives a list of all CoroutineExceptionHandler
 * services found by ServiceLoader. Any other type gives a MutableLiveData that starts at false.
 * ScopeHolder passes type 0 to kotlin lazy.
 */
package app.flags;

import androidx.lifecycle.MutableLiveData;

import java.util.ServiceLoader;

public final class DefaultProvider implements r8.a_2, kotlin.jvm.functions.Function0<Object> {

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                new Throwable();
                kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // Joining the SupervisorJob means one failing child does not cancel its siblings.
                kotlin.coroutines.CoroutineContext context = job.plus(kotlinx.coroutines.Dispatchers.getMain());
                return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context);

            case 1:
                return kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.asSequence(
                        ServiceLoader.load(kotlinx.coroutines.CoroutineExceptionHandler.class, kotlinx.coroutines.CoroutineExceptionHandler.class.getClassLoader()).iterator()));

            default:
                return new MutableLiveData(false);
        }
    }

    public final int type;

    public DefaultProvider(int type) {
        this.type = type;
    }

}
