package com.galrelor.brandedapp.core.data.remote.exception

import com.galrelor.brandedapp.core.data.remote.ApiResponse

/**
 * A response the server did not flag as successful, carried with its error message.
 */
open class ServerException(
    val response: ApiResponse
) : RuntimeException(response.errorMessage)
