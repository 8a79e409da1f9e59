package com.galrelor.brandedapp.feature.appointments

import androidx.lifecycle.ViewModel
import com.galrelor.brandedapp.feature.login.domain.interactor.AuthorizationCheck
import com.galrelor.brandedapp.feature.login.domain.interactor.AuthorizationStateInteractor

/**
 * The AuthorizationStateInteractor is taken only as a constructor argument and is not kept as a
 * property; isLoggedIn is delegated to it.
 */
class YourAppointmentsViewModel(
    getLoginStatus: AuthorizationStateInteractor
) : ViewModel(), AuthorizationCheck by getLoginStatus {

}
