/*
 * Returns a fixed version string and ignores the param, so null is accepted.
 */
package com.galrelor.brandedapp.feature.more.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.Interactor

class GetAppVersion: Interactor<Unit, String> {

    override fun execute(param: Unit?): String {
        return "2.0.2"
    }

}
