/*
 * Stateless mapper that returns a ServerException built from the response and leaves the throwing
 * to the caller.
 */
package com.galrelor.brandedapp.core.data.remote.exception

import com.galrelor.brandedapp.core.data.remote.ApiResponse

/**
 * Turns a response that is not flagged as successful into the exception that ends the stream.
 */
class Ws4ExceptionHandler {

    fun toException(response: ApiResponse): Throwable = ServerException(response)
}
