/*
 * Runs a suspend block as a LiveData source on the main dispatcher, with onActive and onInactive
 * sharing runningJob, cancellationJob and completed. onInactive schedules a delayed cancel, which
 * onActive drops if an observer comes back in time.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * LiveData whose value comes from block: block starts on the first active observer, is cancelled
 * when no observer is left for timeoutInMs, starts again on the next active observer unless it has
 * completed, and is not run again once it has completed.
 */
internal class CoroutineLiveData<T>(
    context: CoroutineContext = EmptyCoroutineContext,
    private val timeoutInMs: Long,
    private val block: suspend LiveDataScope<T>.() -> Unit
) : MediatorLiveData<T>() {
    /**
     * The SupervisorJob is a child of the context's Job, so cancelling that parent stops
     * everything here, while cancelling runningJob or cancellationJob leaves the scope usable.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + context + SupervisorJob(context[Job]))
    private var runningJob: Job? = null
    private var cancellationJob: Job? = null
    private var completed = false

    private val liveDataScope = object : LiveDataScope<T> {
        override suspend fun emit(value: T) = withContext(Dispatchers.Main.immediate) {
            this@CoroutineLiveData.value = value
        }
    }

    override fun onActive() {
        super.onActive()
        cancellationJob?.cancel()
        cancellationJob = null
        if (completed || runningJob != null) return
        runningJob = scope.launch {
            liveDataScope.block()
            // Reached only when block returns normally; a cancelled block throws past this line,
            // so the next onActive runs it again from the start.
            completed = true
        }
    }

    override fun onInactive() {
        super.onInactive()
        if (cancellationJob != null) return
        cancellationJob = scope.launch {
            // With timeoutInMs 5000, an observer that leaves at 0 ms and returns at 3000 ms
            // cancels this job first, so the block keeps running.
            delay(timeoutInMs)
            if (!hasActiveObservers()) {
                runningJob?.cancel()
                runningJob = null
            }
        }
    }
}
