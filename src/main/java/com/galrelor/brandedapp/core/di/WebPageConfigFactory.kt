/*
 * Builds WebUrlBuilder with a base URL resolved from the scope under the getHttpUrlQualifier
 * qualifier. An unqualified binding of the same type does not match.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.web.url.WebUrlBuilder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val WebPageConfigFactory: (Scope, DefinitionParameters) -> WebUrlBuilder = {
        scope, _ ->
    WebUrlBuilder(baseUrl = scope.get(qualifier = getHttpUrlQualifier()))
}
