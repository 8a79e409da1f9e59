/*
 * Bridges the RxJava selection stream into LiveData by posting each emitted selection to a new
 * MutableLiveData. The subscription goes into the caller's CompositeDisposable, so disposing it
 * stops the updates.
 */
package com.galrelor.brandedapp.feature.location.domain.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.feature.location.domain.LocationSelectionEntity
import io.reactivex.disposables.CompositeDisposable

fun LocationSelectionProvider.liveLocationSelection(disposables: CompositeDisposable): LiveData<LocationSelectionEntity> =
    MutableLiveData<LocationSelectionEntity>().also { liveEntity ->
        disposables.add(locationSelections
            .subscribe { liveEntity.postValue(it) })
    }
