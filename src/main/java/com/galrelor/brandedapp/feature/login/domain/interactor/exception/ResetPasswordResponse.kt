/*
 * A ServerException subtype built from an ApiResponse, which it hands straight to the parent
 * constructor.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.exception

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.core.data.remote.exception.ServerException

class ResetPasswordResponse(
    source: ApiResponse
) : ServerException(source)
