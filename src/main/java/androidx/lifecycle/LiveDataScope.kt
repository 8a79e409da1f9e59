package androidx.lifecycle

/**
 * Receiver of the liveData block; emit suspends, so callers may wait there.
 */
interface LiveDataScope<T> {
  /**
   * Set's the [LiveData]'s value to the given [value].
   */
  suspend fun emit(value: T)
}
