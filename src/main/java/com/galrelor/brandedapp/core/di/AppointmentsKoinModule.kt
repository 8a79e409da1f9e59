package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.appointments.AppointmentsViewModel
import com.galrelor.brandedapp.feature.appointments.BookAgainViewModel
import com.galrelor.brandedapp.feature.appointments.NextAppointmentViewModel
import com.galrelor.brandedapp.feature.appointments.PastAppointmentDetailViewModel
import com.galrelor.brandedapp.feature.appointments.PastAppointmentsViewModel
import com.galrelor.brandedapp.feature.appointments.UpcomingAppointmentDetailViewModel
import com.galrelor.brandedapp.feature.appointments.UpcomingAppointmentsViewModel
import com.galrelor.brandedapp.feature.appointments.data.remote.service.AppointmentService
import com.galrelor.brandedapp.feature.appointments.interactors.AppointmentDataSourceFactory
import com.galrelor.brandedapp.feature.appointments.interactors.AppointmentQueryProvider
import com.galrelor.brandedapp.feature.appointments.interactors.CancelAppointment
import com.galrelor.brandedapp.feature.appointments.interactors.CancelAppointmentById
import com.galrelor.brandedapp.feature.appointments.interactors.CountAppointmentsInteractor
import com.galrelor.brandedapp.feature.appointments.interactors.CustomerIdProvider
import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointment
import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointmentById
import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointmentCancellationInfo
import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointmentWithCancellationInfo
import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointmentWithRebookStatus
import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointmentsInteractor
import com.galrelor.brandedapp.feature.appointments.interactors.GetNextAppointment
import com.galrelor.brandedapp.feature.appointments.interactors.GetRebookStatus
import com.galrelor.brandedapp.feature.appointments.interactors.SuggestedAppointmentInteractor
import com.galrelor.brandedapp.feature.appointments.repository.AppointmentRepository
import com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentPricingOptionDao
import com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentsDao
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module wiring the appointments feature; each single is created once per Koin container and
 * shared by every dependant.
 */
val AppointmentsKoinModule = module {
    // The client builder and base URL are resolved by qualifier, so those named definitions must
    // be registered in another loaded module or startup fails on first resolution.
    single<AppointmentService> { provideAppointmentService(get(), get(clientBuilderQualifier), get(baseUrlQualifier)) }
    // Both DAOs come from the shared AppDatabase single, so they share its lifetime and must not
    // be closed independently.
    single<AppointmentPricingOptionDao> { get<AppDatabase>().appointmentPricingOptionDao() }
    single<AppointmentsDao> { get<AppDatabase>().appointmentsDao() }
    // Each get() is resolved by the parameter's declared type, so adding a second definition of
    // the same type makes resolution ambiguous.
    single { AppointmentRepository(get(), get(), get()) }

    //Use cases
    single { GetAppointmentWithRebookStatus(get(), get()) }
    single { GetAppointmentById(get()) }
    single { GetNextAppointment(get()) }
    single { GetAppointmentCancellationInfo(get()) }
    single { AppointmentQueryProvider(get()) }
    single { CancelAppointment(get()) }
    single { CancelAppointmentById(get()) }
    single { CountAppointmentsInteractor(get()) }
    single { GetRebookStatus(get()) }
    single { CustomerIdProvider(get()) }
    single { GetAppointment(get()) }
    single { AppointmentDataSourceFactory(get()) }
    single { GetAppointmentWithCancellationInfo(get(), get()) }
    single { SuggestedAppointmentInteractor(get()) }
    single { GetAppointmentsInteractor(get()) }

    // Each viewModel block builds a fresh instance per owner, scoped by the Android ViewModel
    // store rather than shared like the singles above.
    viewModel {
        UpcomingAppointmentsViewModel(
            get()
        )
    }

    viewModel {
        PastAppointmentDetailViewModel(
            get()
        )
    }

    viewModel {
        UpcomingAppointmentDetailViewModel(
            get()
        )
    }

    viewModel {
        PastAppointmentsViewModel(
            get()
        )
    }

    viewModel {
        NextAppointmentViewModel(
            get()
        )
    }

    viewModel {
        // A single get() means the constructor takes exactly one registered type; changing its
        // parameters requires updating this call.
        AppointmentsViewModel(get())
    }

    viewModel {
        BookAgainViewModel(get())
    }
}
