/*
 * Base view model that owns a disposable set for subclasses, disposing every entry when the model
 * is cleared.
 */
package com.galrelor.brandedapp.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {

    protected val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
