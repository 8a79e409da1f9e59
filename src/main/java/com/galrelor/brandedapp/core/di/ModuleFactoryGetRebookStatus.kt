/*
 * Assembles GetRebookStatus from three dependencies, each resolved from the Koin scope by its
 * constructor parameter's type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.interactors.GetRebookStatus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModuleFactoryGetRebookStatus : Function2<Scope, DefinitionParameters, GetRebookStatus> {
    /**
     * Reordering the constructor parameters needs no change here, because each lookup follows the
     * type declared at its position.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetRebookStatus = GetRebookStatus(scope.get(), scope.get(), scope.get())
}
