package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.login.LoginPresenter
import com.galrelor.brandedapp.feature.login.LoginViewModel
import com.galrelor.brandedapp.feature.login.ResetPasswordViewModel
import com.galrelor.brandedapp.feature.login.data.repository.UserAuthRepository
import com.galrelor.brandedapp.feature.login.domain.interactor.AuthenticateUser
import com.galrelor.brandedapp.feature.login.domain.interactor.SubmitLogin
import com.galrelor.brandedapp.feature.login.domain.interactor.SubmitNewAccountAndLogin
import com.galrelor.brandedapp.feature.login.domain.interactor.UserAuthenticationInteractor
import com.galrelor.brandedapp.feature.login.domain.interactor.ValidateCreateAccount
import com.galrelor.brandedapp.feature.login.domain.interactor.ValidateLogin
import com.galrelor.brandedapp.feature.login.domain.interactor.ValidateProfile
import com.galrelor.brandedapp.feature.login.domain.interactor.ValidateSubmitLogin
import com.galrelor.brandedapp.feature.login.domain.interactor.ValidateSubmitResetPassword
import com.galrelor.brandedapp.feature.login.renewal.TokenRenewer
import com.galrelor.brandedapp.feature.more.domain.interactor.GetAppVersion
import com.galrelor.brandedapp.feature.more.domain.interactor.GetMenuItems

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions for the login feature. Each single is created once per Koin container and then
 * shared, and each get() resolves its constructor argument by type from this module or from others
 * loaded alongside it.
 */
val loginModule = module {

    // The auth service gets its own client builder and base URL, picked by qualifier
    single { createUserAuthService(get(), get(authHttpClientBuilderQualifier), get(authHttpUrlQualifier)) }
    // Bound as TokenRenewer, so get() asking for the UserAuthRepository class itself will not find
    // this definition; only the interface type resolves.
    single<TokenRenewer> { UserAuthRepository(get(), get()) }
    single { ValidateCreateAccount() }
    single { ValidateLogin() }
    single { SubmitLogin(get(), get()) }
    single { ValidateSubmitLogin(get(), get()) }
    single { ValidateProfile() }
    single { UserAuthenticationInteractor(get()) }
    single { ValidateSubmitResetPassword(get(), get()) }
    single { AuthenticateUser(get()) }
    single { SubmitNewAccountAndLogin(get(), get(), get(), get()) }

    // Unlike single, viewModel definitions are scoped to the Android ViewModel lifecycle, so a
    // screen gets an instance that survives configuration changes and is cleared with its owner.
    viewModel { LoginViewModel(get(), get()) }
    viewModel { ResetPasswordViewModel(get(), get()) }
    viewModel { LoginPresenter(get(), get(), get(), get()) }
}

/**
 * Definitions for the More feature.
 */
val moreModule = module {
    single { GetMenuItems() }
    single { GetAppVersion(get()) }
}
