/*
 * Registers the appointments feature with Koin: the remote service, cache DAOs and repository as
 * singletons, then use cases and view models built on them. Each entry's dependencies are resolved
 * by type only when it is first requested, so the order of entries here does not affect
 * construction.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.data.remote.service.AppointmentService
import com.galrelor.brandedapp.feature.appointments.domain.interactor.CancelAppointment
import com.galrelor.brandedapp.feature.appointments.domain.interactor.ConfirmAppointment
import com.galrelor.brandedapp.feature.appointments.repository.AppointmentRepository
import com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentPricingOptionDao
import com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentsDao
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val AppointmentsKoinModule = module {
    // The explicit type arguments bind each instance under that type, which is what later get()
    // calls must ask for.
    single<AppointmentService>(definition = ModuleFactoryRemoteAppointments)
    single<AppointmentPricingOptionDao>(definition = AppointmentCacheDaoDefinition)
    single<AppointmentsDao>(definition = AppointmentDaoDefinition)
    single<AppointmentRepository>(definition = AppointmentRepositoryDefinition)

    //Use cases
    single(definition = ModuleFactoryGetAppointmentWithRebookStatus)
    single(definition = ModuleFactoryGetAppointmentById)
    single(definition = ModuleFactoryGetNextAppointment)
    single(definition = ModuleFactoryGetAppointmentCancellationInfo)
    single(definition = ModuleFactoryAppointmentQueryProvider)
    single(definition = AppointmentCalendarDefinition)
    // get() is matched by the constructor's parameter type, so a matching definition must be in a
    // loaded module or creation fails at first use.
    single { CancelAppointment(get()) }
    single { ConfirmAppointment(get()) }
    single(definition = ModuleFactoryCancelAppointmentById)
    single(definition = AppointmentDetailUseCaseDefinition)
    single(definition = ModuleFactoryGetRebookStatus)
    // Calls the definition directly with this scope and the definition parameters, so the
    // registered type is whatever it returns.
    single { ApiClientDefinition(this, it) }
    single(definition = ModuleFactoryGetAppointment)
    single(definition = AppointmentListUseCaseDefinition)
    single(definition = ModuleFactoryGetAppointmentWithCancellationInfo)
    single(definition = ModuleFactorySuggestedAppointmentInteractor)
    single(definition = AppointmentUseCaseDefinition)

    // viewModel entries give each ViewModel owner its own instance, unlike the single entries
    // above, which keep one instance per container.
    viewModel(definition = ModuleFactoryUpcomingAppointmentsViewModel)

    viewModel(definition = ModuleFactoryPastAppointmentDetailViewModel)

    viewModel(definition = ModuleFactoryUpcomingAppointmentDetailViewModel)

    viewModel(definition = ModuleFactoryPastAppointmentsViewModel)

    viewModel(definition = AppointmentsSummaryDefinition)

    // The lists' shared AppointmentsViewModel is abstract: it is built through the upcoming and
    // past subclasses above. The appointments screen itself reads the login status.
    viewModel(definition = ModuleFactoryLoginAppointments)

    viewModel(definition = AppointmentsViewModelDefinition)
}
