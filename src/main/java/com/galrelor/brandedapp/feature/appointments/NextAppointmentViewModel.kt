/*
 * Loads the next suggested appointment through GetNextAppointment and maps the stream to Result
 * values with ResultMapper. It publishes each value on the main thread through the read-only
 * nextAppointment LiveData. isSingleLocation is read once, when the view model is built.
 */
package com.galrelor.brandedapp.feature.appointments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultMapper
import com.galrelor.brandedapp.feature.appointments.interactors.GetNextAppointment
import com.galrelor.brandedapp.feature.appointments.suggested.SuggestedAppointment
import com.galrelor.brandedapp.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class NextAppointmentViewModel constructor(
    private val getNextAppointment: GetNextAppointment,
    getLocationMode: GetLocationMode
) : BaseViewModel() {

    private val nextAppointmentData =
        MutableLiveData<Result<SuggestedAppointment>>()

    val nextAppointment: LiveData<Result<SuggestedAppointment>> =
        nextAppointmentData

    /**
     * This is evaluated only at construction, so a later change in location mode is not reflected
     * here.
     */
    val isSingleLocation: Boolean
            = getLocationMode.execute().isSingleLocation

    fun retrieveAppointment() {
        // Only load once; later calls reuse the value already posted
        if (nextAppointment.value == null) {
            // The hop to the main thread is needed because postNextAppointment assigns
            // LiveData.value, which may only be set on the main thread.
            disposables.add(
                getNextAppointment.execute()
                    .compose(ResultMapper())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { postNextAppointment(it) })
        }
    }

    private fun postNextAppointment(result: Result<SuggestedAppointment>) {
        nextAppointmentData.value = result
    }
}
