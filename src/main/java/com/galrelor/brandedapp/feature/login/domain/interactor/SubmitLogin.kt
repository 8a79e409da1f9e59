/*
 * Logs the user in through the password authorization repository and, once that completes, calls
 * onFtuShown(true) on the preference manager. execute only unwraps the param and delegates to
 * login, so the whole chain subscribes on the io scheduler.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor

import com.galrelor.brandedapp.core.domain.interactor.CompletableInteractor
import com.galrelor.brandedapp.core.domain.service.PreferenceManager
import com.galrelor.brandedapp.feature.login.credentials.LoginCredentials
import com.galrelor.brandedapp.feature.login.renewal.PasswordAuthorizationRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class SubmitLogin(
    private val authorizationRepository: PasswordAuthorizationRepository,
    val preferenceManager: PreferenceManager
) : CompletableInteractor<LoginCredentials> {

    /**
     * The FTU-shown preference is set only after authorization succeeds; all of this subscribes on
     * the io scheduler.
     */
    fun login(param: LoginCredentials): Completable =
        authorizationRepository.authorize(param).doOnComplete {
            preferenceManager.onFtuShown(true)
        }.subscribeOn(
            Schedulers.io()
        )

    /**
     * A null param does not throw; it returns a failing Completable with IllegalArgumentException,
     * and no authorization is attempted.
     */
    override fun execute(param: LoginCredentials?): Completable =
        param?.let { login(it) } ?: Completable.error(IllegalArgumentException())
}
