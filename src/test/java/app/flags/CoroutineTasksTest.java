package app.flags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coroutine helpers of app.flags: swallowed failures, the supervisor scope and the provider kinds. */
@RunWith(RobolectricTestRunner.class)
public class CoroutineTasksTest {

    private static final Continuation<Object> DONE = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    @Test
    public void launchContinuationRunsTheBlockAndSwallowsItsFailure() {
        AtomicInteger runs = new AtomicInteger();
        new LaunchContinuation(new RunnableCoroutine(runs::incrementAndGet, null)).invoke(null, DONE);
        assertEquals(1, runs.get());
        new LaunchContinuation(new RunnableCoroutine(() -> {
            throw new IllegalStateException("block failed");
        }, null)).invoke(null, DONE);
    }

    @Test
    public void aFailedBackgroundTaskLeavesTheScopeRunningForTheNext() throws Exception {
        CountDownLatch failed = new CountDownLatch(1);
        CountDownLatch ran = new CountDownLatch(1);
        String[] thread = new String[1];
        BackgroundTasks.INSTANCE.launch(() -> {
            failed.countDown();
            throw new IllegalStateException("task failed");
        });
        assertTrue(failed.await(5, TimeUnit.SECONDS));
        Thread.sleep(100);
        BackgroundTasks.INSTANCE.launch(() -> {
            thread[0] = Thread.currentThread().getName();
            ran.countDown();
            return null;
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(JobKt.isActive(BackgroundTasks.INSTANCE.getScope().getCoroutineContext()));
        assertTrue(thread[0].startsWith("DefaultDispatcher-worker"));
    }

    @Test
    public void providerKindsGiveTheMainScopeTheHandlerListOrFalse() {
        CoroutineScope scope = (CoroutineScope) ScopeHolder.ioScope.getValue();
        assertSame(scope, ScopeHolder.ioScope.getValue());
        CoroutineContext context = scope.getCoroutineContext();
        assertSame(Dispatchers.getMain(), context.get(ContinuationInterceptor.Key));
        assertTrue(((Job) context.get(Job.Key)).isActive());
        assertTrue(new DefaultProvider(1).invoke() instanceof java.util.List);
        MutableLiveData<?> other = (MutableLiveData<?>) new DefaultProvider(7).invoke();
        assertFalse((Boolean) other.getValue());
    }
}
