package com.galrelor.brandedapp.viewmodel

import androidx.lifecycle.ViewModel
import h.a.y.b

abstract class BaseViewModel : ViewModel() {

    /**
     * This is created once per view model and released in onCleared.
     */
    private val disposables = b()

    override fun onCleared() {
        super.onCleared()
        disposables.a()
    }

    protected fun getDisposables() = disposables
}
