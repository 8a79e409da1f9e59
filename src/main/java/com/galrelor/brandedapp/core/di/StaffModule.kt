/*
 * Registers the staff feature's Koin bindings, from database DAOs and the remote service up
 * through the repository and paging source to two view models. Each constructor argument is
 * resolved by type when first requested, so every needed type must be bound in some loaded module
 * by then.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionCategoryDao
import com.galrelor.brandedapp.feature.staff.StaffViewModel
import com.galrelor.brandedapp.feature.staff.StaffDetailViewModel
import com.galrelor.brandedapp.feature.staff.data.remote.EmployeeService
import com.galrelor.brandedapp.feature.staff.repository.StaffRepositoryImpl
import com.galrelor.brandedapp.feature.staff.cache.service.StaffPricingOptionDao
import com.galrelor.brandedapp.feature.staff.domain.interactor.param.StaffPagingSource
import com.galrelor.brandedapp.feature.staff.domain.service.StaffRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * Written as a Module extension lambda so it can serve as a module body; single entries keep one
 * instance per container, while viewModel entries follow the requesting owner.
 */
val StaffModule: Module.() -> Unit = {

    single(definition = StaffDaoProvider)
    single(definition = StaffDaoDefinition)
    single(definition = BookingDaoDefinition)
    single(definition = StaffRemoteDefinition)
    // Registered under the repository interface, not the implementation
    single<StaffRepository>(definition = StaffRepositoryDefinition)
    single(definition = StaffUseCaseDefinition)
    viewModel(definition = StaffViewModelDefinition)
    viewModel(definition = StaffDetailViewModelDefinition)
}

/**
 * This and the next definition resolve the same AppDatabase binding and fail if none is
 * registered.
 */
private val StaffDaoDefinition: Definition<StaffPricingOptionDao> = {
    get<AppDatabase>().staffPricingOptionDao()
}

private val BookingDaoDefinition: Definition<PricingOptionCategoryDao> = {
    get<AppDatabase>().pricingOptionCategoryDao()
}

/**
 * Uses the tokenized client qualifier, unlike the splash API's default client.
 */
private val StaffRemoteDefinition: Definition<EmployeeService> = {
    provideStaffService(get(), get(tokenizedClient), get(baseUrl))
}

/**
 * All five arguments are looked up by type; a missing binding throws at resolution.
 */
private val StaffRepositoryDefinition: Definition<StaffRepositoryImpl> = {
    StaffRepositoryImpl(get(), get(), get(), get(), get())
}

/**
 * As a single, the same paging source instance is returned to every requester.
 */
private val StaffUseCaseDefinition: Definition<StaffPagingSource> = {
    StaffPagingSource(get())
}

/**
 * Its four dependencies are resolved each time a new view model is created.
 */
private val StaffViewModelDefinition: Definition<StaffViewModel> = {
    StaffViewModel(get(), get(), get(), get())
}

// The staff id is passed in as the first definition parameter
private val StaffDetailViewModelDefinition: Definition<StaffDetailViewModel> = { (staffId: Long) ->
    StaffDetailViewModel(staffId, get(), get(), get(), get())
}
