package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.book.BookViewModel
import com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionDao
import com.galrelor.brandedapp.feature.book.data.remote.TreatmentService
import com.galrelor.brandedapp.feature.book.interactor.BookDataInteractor
import com.galrelor.brandedapp.feature.book.interactor.TopServicesInteractor
import com.galrelor.brandedapp.feature.book.interactor.TopStaffInteractor
import com.galrelor.brandedapp.feature.book.domain.service.PricingOptionRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Every definition below is lazy, so nothing is built until first requested; a missing dependency
 * surfaces at that first lookup, not at startup.
 */
val BookModule = module {
    // One shared instance per container; each get() is resolved by the type the provider's
    // parameter expects.
    single<PricingOptionDao>(createdAtStart = false) { CacheDaoProvider.get(get()) }
    single<TreatmentService>(createdAtStart = false) { BookingRemoteProvider.get(get(), get(), get()) }
    single<PricingOptionRepository>(createdAtStart = false) { BookingRepositoryProvider.get(get(), get(), get(), get()) }
    single<TopStaffInteractor>(createdAtStart = false) { StaffViewModelProvider.get(get(), get()) }
    single<TopServicesInteractor>(createdAtStart = false) { BookCheckoutProvider.get(get(), get()) }
    single<BookDataInteractor>(createdAtStart = false) { BookingRequestProvider.get(get()) }
    // Unlike the singles above, a fresh view model is created per owner, while its five
    // dependencies are the shared singles.
    viewModel<BookViewModel> {
        // The application context comes from the container's Android setup and fails if that was
        // never registered.
        BookingViewModelProvider.get(get(), get(), get(), get(), get(), androidApplication())
    }
}
