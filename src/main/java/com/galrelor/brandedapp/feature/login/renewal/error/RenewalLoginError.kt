/*
 * Carries a domain login error as a remote exception and reuses that error's message as its own.
 */
package com.galrelor.brandedapp.feature.login.renewal.error

import com.galrelor.brandedapp.core.data.remote.exception.BaseRemoteException
import com.galrelor.brandedapp.feature.login.domain.LoginErrorEntity

class RenewalLoginError(
    val loginError: LoginErrorEntity
) : BaseRemoteException(loginError.message)
