package com.galrelor.brandedapp.feature.ftu

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Works as a lazy initializer for FTU view models, resolved through Koin for the given owner.
 */
class ViewModelLoader(private val owner: LifecycleOwner,
                      private val qualifier: Qualifier? = null,
                      private val parameters: ParametersDefinition? = null): () -> FtuViewModel {

    override fun invoke(): FtuViewModel {
        // Koin scopes the view model to the owner, so repeated calls for one owner return the same
        // instance.
        return owner.getViewModel(FtuViewModel::class, qualifier, parameters)
    }
}
