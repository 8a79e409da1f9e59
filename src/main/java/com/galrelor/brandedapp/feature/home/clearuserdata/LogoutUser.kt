/*
 * Logs the user out in a fixed order: the repository logout completes first, then user data is
 * cleared, and only after both steps does the stream emit the login status. That status is read
 * lazily at that point, and an error from either step ends the stream before it is read.
 */
package com.galrelor.brandedapp.feature.home.clearuserdata

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.login.domain.interactor.GetLoginStatus
import com.galrelor.brandedapp.feature.login.domain.interactor.result.LoginStatus
import com.galrelor.brandedapp.feature.login.renewal.PasswordAuthorizationRepository
import io.reactivex.Observable

class LogoutUser(
    private val repository: PasswordAuthorizationRepository,
    private val getLoginStatus: GetLoginStatus,
    private val clearUserData: ClearUserData
) : ObservableInteractor<Unit, LoginStatus> {
    override fun execute(param: Unit?): Observable<LoginStatus> {
        return repository.logout()
            .andThen(clearUserData.execute())
            .andThen(Observable.fromCallable { getLoginStatus.execute() })
    }
}
