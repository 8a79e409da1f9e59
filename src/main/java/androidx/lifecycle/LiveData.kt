/*
 * Builds LiveData from a suspend block by handing it to CoroutineLiveData; Java callers reach it
 * as CoroutineLiveDataKt.
 */
@file:JvmName("CoroutineLiveDataKt")

package androidx.lifecycle

/**
 * Forwards all arguments unchanged, with the timeout defaulting to 5000 ms.
 */
fun <T> liveData(
  context: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext,
  timeoutInMs: Long = 5000L,
  block: suspend LiveDataScope<T>.() -> Unit
): LiveData<T> = CoroutineLiveData(
  context = context,
  timeoutInMs = timeoutInMs,
  block = block
)
