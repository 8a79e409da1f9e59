/*
 * Builds a booking URL string by choosing a path or query from the UrlFactory according to which
 * identifiers the param carries, then attaching it to an API base URL derived from the account
 * name.
 */
package com.galrelor.brandedapp.feature.appointments.interactors

import com.galrelor.brandedapp.core.model.interactor.Interactor
import com.galrelor.brandedapp.feature.appointments.param.BookServiceParam
import com.galrelor.brandedapp.feature.web.domain.UrlFactory
import com.galrelor.brandedapp.feature.web.domain.withBaseUrl

class AppointmentQueryProvider(
        private val cf2Repository: UrlFactory
) : Interactor<BookServiceParam, String> {
    override fun execute(param: BookServiceParam?): String {
        // A null param yields an empty string rather than a URL.
        if (param == null) {
            return ""
        }
        // Branch order matters: without a serviceId the staffId and selectStaff are ignored. A
        // serviceId alone picks the item or event path by selectStaff. Both ids pick the range
        // path.
        val queryString = when {
            param.serviceId == null -> cf2Repository.accessToken
            param.staffId == null -> {
                if (param.selectStaff) {
                    cf2Repository.getPathForItem(param.serviceId)
                } else {
                    cf2Repository.getPathForEvent(param.serviceId)
                }
            }
            else -> cf2Repository.getPathForRange(param.serviceId, param.staffId)
        }

        return queryString.withBaseUrl(cf2Repository.buildApiUrl(param.accountName)).toString()
    }
}
