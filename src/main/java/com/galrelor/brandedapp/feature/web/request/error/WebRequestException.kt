package com.galrelor.brandedapp.feature.web.request.error

import com.galrelor.brandedapp.feature.web.domain.UserType

class WebRequestException(val request: UserType, val taskId: String, val error: Throwable) : Throwable()
