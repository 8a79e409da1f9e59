/*
 * Holds the tunnel client, user type and task id together as one immutable value.
 */
package com.galrelor.brandedapp.feature.web.request.task

import com.galrelor.brandedapp.feature.web.domain.UserType
import com.galrelor.brandedapp.feature.web.url.tunnel.Cf2Client

class WebRequestContext(val client: Cf2Client, val userType: UserType, val taskId: String)
