/*
 * Lets Koin build or reuse the SplashViewModel for a given owner only when this function is
 * invoked.
 */
package com.galrelor.brandedapp.feature.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelLoader(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition
) : Function0<ViewModel> {
    /**
     * Repeated calls for the same owner return the instance held in its ViewModelStore.
     */
    override fun invoke(): ViewModel {
        return owner.getViewModel(
            qualifier,
            clazz = SplashViewModel::class,
            parameters = parameters
        )
    }
}
