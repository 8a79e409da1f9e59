package com.galrelor.brandedapp.feature.login.domain

/**
 * Argument "message" is used to indicate further details on the error.
 *
 * The message is unlocalized.
 */
sealed class LoginErrorEntity(val message: String? = null) {

    class LoginErrorAttempt(val attempts: Int) : LoginErrorEntity()

    /**
     * The value is not stored, so a locked error carries no count or message for callers to read.
     */
    class LoginErrorLocked(value: Int) : LoginErrorEntity()

    /**
     * The studio has multiple instances of the user's email address in their database.
     */
    class LoginTooManyMatches : LoginErrorEntity(
        message = "The studio has multiple instances of the user's email address in their database."
    )

    /**
     * The error text is dropped here; message stays null, so callers only see the type.
     */
    class LoginErrorUnknown(error: String) : LoginErrorEntity()
}
