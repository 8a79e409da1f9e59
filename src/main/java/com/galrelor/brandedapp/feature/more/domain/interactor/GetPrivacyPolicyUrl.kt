/*
 * Returns a fixed privacy policy address as a plain string, ignoring the param.
 */
package com.galrelor.brandedapp.feature.more.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.Interactor

class GetPrivacyPolicyUrl: Interactor<Unit, String> {

    override fun execute(param: Unit?): String {
        return "https://www.company.example/privacy-policy"
    }
}
