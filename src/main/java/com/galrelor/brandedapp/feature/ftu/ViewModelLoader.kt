/*
 * Acts as a function object that fetches FtuViewModel from Koin, scoped to the given owner, with
 * an optional qualifier and parameters. FtuActivity passes it to lazy, which calls it the first
 * time the view model is read.
 */
package com.galrelor.brandedapp.feature.ftu

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelLoader(private val owner: ViewModelStoreOwner,
                      private val qualifier: Qualifier? = null,
                      private val parameters: ParametersDefinition? = null): () -> FtuViewModel {

    override fun invoke(): FtuViewModel {
        return owner.getViewModel(qualifier, clazz = FtuViewModel::class, parameters = parameters)
    }
}
