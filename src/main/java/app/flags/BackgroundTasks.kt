/*
 * A shared coroutine scope that runs Callable tasks in the background on the IO dispatcher.
 */
package app.flags

import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object BackgroundTasks {
	/**
	 * Because of the SupervisorJob, one failing task does not cancel the scope or the other tasks
	 * running in it.
	 */
	val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

	fun launch(task: Callable<*>) {
		// The IO dispatcher passed here replaces the scope's Default dispatcher for each launched
		// task.
		scope.launch(Dispatchers.IO, block = CallableCoroutine(task, null) as suspend CoroutineScope.() -> Unit)
	}
}
