package com.galrelor.brandedapp.feature.splash

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier

/**
 * Each invoke resolves a SplashViewModel for owner, passing the same qualifier and parameters
 * every time.
 */
class ViewModelLoader(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier,
    private val parameters: Function0<*>
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return owner.getViewModel(
            SplashViewModel::class,
            qualifier,
            parameters
        )
    }
}
