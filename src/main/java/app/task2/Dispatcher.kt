package app.task2

import app.task.DispatchRunnable
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Logger
import okhttp3.internal.concurrent.Task

/**
 * A small task runner: scheduled tasks wait in a queue and DispatchRunnable kind 2 runs them on
 * backend's executor, one at a time per loop, until the queue is empty. A task whose runOnce asks
 * for another run (a delay other than -1, in nanoseconds) is scheduled again after that delay.
 */
class Dispatcher(@JvmField val backend: Backend) {
    class Backend(@JvmField val executor: ScheduledThreadPoolExecutor)

    private val ready = ArrayDeque<Task>()

    fun schedule(task: Task, delayNanos: Long) {
        backend.executor.schedule({
            synchronized(this) { ready.addLast(task) }
            DispatchRunnable(this, 2).run()
        }, delayNanos, TimeUnit.NANOSECONDS)
    }

    fun poll(): Task? = ready.removeFirstOrNull()

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(Dispatcher::class.java.name)

        @JvmStatic
        fun executeNode(dispatcher: Dispatcher, node: Task) {
            val delayNanos = node.runOnce()
            if (delayNanos != -1L) dispatcher.schedule(node, delayNanos)
        }
    }
}
