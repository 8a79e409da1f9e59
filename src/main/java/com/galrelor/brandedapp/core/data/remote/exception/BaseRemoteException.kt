package com.galrelor.brandedapp.core.data.remote.exception

/**
 * Base of the errors a remote call ends with, carrying an optional message.
 */
open class BaseRemoteException(
    message: String? = null
) : RuntimeException(message)
