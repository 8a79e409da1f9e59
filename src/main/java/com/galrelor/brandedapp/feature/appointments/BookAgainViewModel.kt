/*
 * Loads the suggested appointment and a rebook status and publishes each as a Result through
 * read-only LiveData that the UI observes. Each request runs an interactor, passes its stream
 * through ResultMapper, moves delivery to the main thread and stores the Result in the matching
 * private MutableLiveData. Subscriptions go into the inherited disposables container. The
 * suggested appointment is requested at most once per stored result, while the rebook status is
 * requested again on every call.
 */
package com.galrelor.brandedapp.feature.appointments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultMapper
import com.galrelor.brandedapp.feature.appointments.model.RebookStatus as AppointmentRebookStatusEntity
import com.galrelor.brandedapp.feature.appointments.interactors.AppointmentQueryProvider as GetBookServiceUrl
import com.galrelor.brandedapp.feature.appointments.interactors.GetRebookStatus
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetSuggestedAppointment
import com.galrelor.brandedapp.feature.appointments.suggested.SuggestedAppointment
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Loads the suggested appointment and the rebook status used to book an appointment again.
 */
class BookAgainViewModel(
    val getBookServiceUrl: GetBookServiceUrl,
    private val getSuggestedAppointment: GetSuggestedAppointment,
    private val getRebookStatus: GetRebookStatus,
    getLocationMode: GetLocationMode
) : DisposableViewModel() {

    private val _rebookStatus = MutableLiveData<Result<AppointmentRebookStatusEntity>>()
    val rebookStatus: LiveData<Result<AppointmentRebookStatusEntity>> = _rebookStatus

    private val _suggestedAppointment = MutableLiveData<Result<SuggestedAppointment>>()
    val suggestedAppointment: LiveData<Result<SuggestedAppointment>> = _suggestedAppointment

    /**
     * Read once at construction, so a later change in location mode is not reflected here.
     */
    val isSingleLocation = getLocationMode.execute().isSingleLocation

    fun retrieveAppointment() {
        // Only fetch if have not fetched this before
        if (suggestedAppointment.value == null) {
            // Held in disposables so that clearing the view model ends the subscription.
            disposables.add(
                getSuggestedAppointment.execute()
                    .compose(ResultMapper())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::handleAppointment)
            )
        }
    }

    /**
     * No guard here: each call starts a new request, and whichever result arrives last is the one
     * observers see.
     */
    fun retrieveRebookStatus(appointmentId: Long) {
        disposables.add(getRebookStatus.execute(appointmentId)
            .compose(ResultMapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleRebookStatus))
    }

    private fun handleAppointment(result: Result<SuggestedAppointment>) {
        // Errors are stored as well, so an Error also counts as already fetched and stops
        // retrieveAppointment from retrying.
        _suggestedAppointment.value = result
    }

    private fun handleRebookStatus(result: Result<AppointmentRebookStatusEntity>) {
        _rebookStatus.value = result
    }
}
