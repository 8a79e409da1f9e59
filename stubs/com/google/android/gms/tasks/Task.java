// Stand-in for Google Play services' Task (play-services-tasks): a task that is already complete,
// with a result or a failure. Its listeners hear it on the main thread, as the real ones do.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * A concrete class with a public constructor here, whereas the library's Task is abstract and
 * comes from Tasks or TaskCompletionSource.
 */
public class Task<TResult> {

    private final TResult result;
    private final Exception failure;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /** A task that succeeded with [result] when [failure] is null, else failed with it. */
    public Task(TResult result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (failure == null) mainThread.post(() -> listener.onSuccess(result));
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (failure != null) mainThread.post(() -> listener.onFailure(failure));
        return this;
    }
}
