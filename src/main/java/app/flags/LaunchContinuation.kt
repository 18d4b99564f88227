package app.flags

import kotlinx.coroutines.CoroutineScope

class LaunchContinuation(private val block: RunnableCoroutine) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// CancellationException is an Exception too, so cancellation is swallowed here.
		try {
			block.invokeSuspend(Unit)
		} catch (e: Exception) {
			// failures of the block are ignored
		}
	}
}
