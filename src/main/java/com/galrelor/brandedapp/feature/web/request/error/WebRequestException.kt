/*
 * Bundles a failure with the user type and task id it is reported for.
 */
package com.galrelor.brandedapp.feature.web.request.error

import com.galrelor.brandedapp.feature.web.domain.UserType

class WebRequestException(val userType: UserType, val taskId: String, val exception: Throwable) : Throwable()
