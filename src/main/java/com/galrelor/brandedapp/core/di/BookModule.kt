/*
 * Declares the Koin bindings for booking: six lazily built singletons and a view model for the
 * book screen, then the web tunnel handlers, the web storage and the web view model. Each binding
 * is keyed by the type in angle brackets, whatever the factory object is called, so consumers must
 * request exactly that type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.book.BookViewModel
import com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionDao
import com.galrelor.brandedapp.feature.book.data.remote.TreatmentService
import com.galrelor.brandedapp.feature.book.interactor.BookDataInteractor
import com.galrelor.brandedapp.feature.book.interactor.TopServicesInteractor
import com.galrelor.brandedapp.feature.book.interactor.TopStaffInteractor
import com.galrelor.brandedapp.feature.book.domain.service.PricingOptionRepository
import com.galrelor.brandedapp.feature.web.Cf2ViewModel
import com.galrelor.brandedapp.feature.web.domain.Clearable
import com.galrelor.brandedapp.feature.web.tunnel.handlers.AnonymousTokenResponder
import com.galrelor.brandedapp.feature.web.tunnel.handlers.RegisterAnonymousHandler
import com.galrelor.brandedapp.feature.web.tunnel.handlers.RegisterUserHandler
import com.galrelor.brandedapp.feature.web.tunnel.handlers.UserTokenResponder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val BookModule = module {
    // With createdAtStart = false, each single is built on its first request and then reused, so
    // nothing here is constructed when Koin starts.
    single<PricingOptionDao>(createdAtStart = false, definition = CacheDaoProvider)
    single<TreatmentService>(createdAtStart = false, definition = BookingRemoteProvider)
    single<PricingOptionRepository>(createdAtStart = false, definition = BookingRepositoryProvider)
    single<TopStaffInteractor>(createdAtStart = false, definition = StaffViewModelProvider)
    single<TopServicesInteractor>(createdAtStart = false, definition = BookCheckoutProvider)
    single<BookDataInteractor>(createdAtStart = false, definition = BookingRequestProvider)
    // viewModel instances are tied to the requesting ViewModelStoreOwner rather than shared
    // app-wide like the singles above.
    viewModel<BookViewModel>(definition = BookingViewModelProvider)

    // Booking and buying go through the web page: its view model, the handlers of its JavaScript
    // tunnel, and the web storage that sign-out clears.
    single<AnonymousTokenResponder>(definition = WebRepositoryFactory)
    single<RegisterAnonymousHandler>(definition = WebInteractorFactory)
    single<UserTokenResponder>(definition = WebFeatureFactory)
    single<RegisterUserHandler>(definition = WebPresenterFactory)
    // Only the Clearable interface is bound, so code that clears web storage has to inject
    // Clearable, not the concrete storage type.
    single<Clearable>(definition = WebNavigatorFactory)
    viewModel<Cf2ViewModel>(definition = WebActivityFactory)
}
