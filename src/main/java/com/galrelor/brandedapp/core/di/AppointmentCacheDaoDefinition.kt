/*
 * Koin definition that supplies an AppointmentPricingOptionDao by resolving AppDatabase from the
 * scope and calling its accessor. The DAO therefore belongs to whichever database instance that
 * scope provides, and the definition parameters are ignored.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentPricingOptionDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentCacheDaoDefinition : Function2<Scope, DefinitionParameters, AppointmentPricingOptionDao> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AppointmentPricingOptionDao {
        return scope.get<AppDatabase>().appointmentPricingOptionDao()
    }
}
