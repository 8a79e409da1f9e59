/*
 * Registers the social media feature's bindings in a Koin module: the DAO taken from the app
 * database, the remote service, the repository, the interactor and the view model. Each
 * constructor argument is resolved by type from the same graph when first requested.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.social.SocialMediaViewModel
import com.galrelor.brandedapp.feature.social.domain.interactor.GetSocialMediaAccounts
import com.galrelor.brandedapp.feature.social.domain.repository.SocialMediaRepository
import com.galrelor.brandedapp.feature.social.repository.SocialMediaRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object SocialModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.single { get<AppDatabase>().socialMediaAccountDao() }
        module.single {
            // The two qualifiers select the shared OkHttp builder and base URL among other
            // bindings of those types.
            provideSocialMediaService(get(), get(okHttpClientBuilderQualifier), get(baseUrlQualifier))
        }
        // Bound under the interface type, so requests for SocialMediaRepository receive this
        // implementation.
        module.single<SocialMediaRepository> { SocialMediaRepositoryImpl(get(), get(), get()) }
        module.single { GetSocialMediaAccounts(get(), get()) }
        module.viewModel { SocialMediaViewModel(get(), get()) }
    }
}
