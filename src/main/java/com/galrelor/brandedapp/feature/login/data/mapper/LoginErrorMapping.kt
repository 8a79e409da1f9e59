/*
 * Translates a server login error code into a domain error entity, choosing between
 * remaining-attempt, locked, too-many-matches and unknown variants.
 */
package com.galrelor.brandedapp.feature.login.data.mapper

import com.galrelor.brandedapp.feature.login.data.LoginError
import com.galrelor.brandedapp.feature.login.domain.LoginErrorEntity

fun LoginError.toDomain(): LoginErrorEntity = when (error) {
    "invalid_username_or_password" -> if (remainingAttempts > 0) {
        LoginErrorEntity.LoginErrorAttempt(remainingAttempts)
    } else {
        LoginErrorEntity.LoginErrorLocked(lockoutPeriodInSeconds)
    }
    "temporary_lock" -> LoginErrorEntity.LoginErrorLocked(lockoutPeriodInSeconds)
    "too_many_matches" -> LoginErrorEntity.LoginTooManyMatches()
    else -> LoginErrorEntity.LoginErrorUnknown(error)
}
