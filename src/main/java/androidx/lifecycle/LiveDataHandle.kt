/*
 * Declares a coroutine DisposableHandle that also offers a suspending awaitDispose method.
 */
package androidx.lifecycle

import kotlinx.coroutines.DisposableHandle

class LiveDataHandle(): DisposableHandle {
    suspend fun awaitDispose() {
        throw NullPointerException()
    }

    override fun dispose() {
        TODO("Not yet implemented")
    }
}
