/*
 * Koin definition that supplies the AppointmentsDao by resolving AppDatabase from the scope and
 * calling its appointmentsDao accessor; the definition parameters passed in are not used.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentsDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentDaoDefinition : Function2<Scope, DefinitionParameters, AppointmentsDao> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AppointmentsDao {
        return scope.get<AppDatabase>().appointmentsDao()
    }
}
