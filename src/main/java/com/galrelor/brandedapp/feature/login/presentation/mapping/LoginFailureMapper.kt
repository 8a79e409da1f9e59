/*
 * Maps a domain login error to one presentation failure, checking for a lock first, then a last
 * attempt, then duplicate accounts, with password failure as the fallback.
 */
package com.galrelor.brandedapp.feature.login.presentation.mapping

import com.galrelor.brandedapp.feature.login.domain.LoginErrorEntity
import com.galrelor.brandedapp.feature.login.presentation.LoginFailure

fun LoginErrorEntity.toPresentation(): LoginFailure {
    val locked = this is LoginErrorEntity.LoginErrorLocked
    // An attempts count of 1 or less counts as the last attempt, while 2 falls through to
    // PASSWORD_FAILED.
    val lastAttempt = this is LoginErrorEntity.LoginErrorAttempt && this.attempts <= 1
    val duplicateAccounts = this is LoginErrorEntity.LoginTooManyMatches
    return if (locked) {
        LoginFailure.ACCOUNT_LOCKED
    } else if (lastAttempt) {
        LoginFailure.LAST_ATTEMPT
    } else if (duplicateAccounts) {
        LoginFailure.DUPLICATE_ACCOUNT
    } else {
        LoginFailure.PASSWORD_FAILED
    }
}
