/*
 * Wraps any failure behind a fixed renewal message and keeps the original failure as the cause.
 */
package com.galrelor.brandedapp.feature.login.renewal.error

class TokenRenewalException(
        cause: Throwable
) : Exception("The user's access token was unable to be renewed.", cause)
