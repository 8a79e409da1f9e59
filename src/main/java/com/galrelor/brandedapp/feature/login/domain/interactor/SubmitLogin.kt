package com.galrelor.brandedapp.feature.login.domain.interactor

import com.galrelor.brandedapp.core.domain.interactor.CompletableInteractor
import com.galrelor.brandedapp.core.domain.service.PreferenceManager
import com.galrelor.brandedapp.feature.login.domain.param.PasswordAuthorizationParam
import com.galrelor.brandedapp.feature.login.renewal.PasswordAuthorizationRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class SubmitLogin(
    private val authorizationRepository: PasswordAuthorizationRepository,
    val preferenceManager: PreferenceManager
) : CompletableInteractor<PasswordAuthorizationParam> {

    /**
     * The checked preference is set only after authorization succeeds; all of this subscribes on
     * the io scheduler.
     */
    fun login(param: PasswordAuthorizationParam): Completable =
        authorizationRepository.authorize(param).a {
            preferenceManager.setChecked(true)
        }.subscribeOn(
            Schedulers.io()
        )

    /**
     * Without a parameter the Completable fails with IllegalArgumentException and no login is
     * attempted.
     */
    override fun execute(param: PasswordAuthorizationParam?): Completable =
        param?.let { login(it) } ?: Completable.error(IllegalArgumentException())
}
