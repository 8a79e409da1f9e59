package com.galrelor.brandedapp.feature.common.lifecycle

import com.galrelor.brandedapp.viewmodel.BaseViewModel

/**
 * The shared view model base, which keeps the subscriptions in `disposables` and clears them in
 * onCleared, under the name the feature view models import.
 */
typealias DisposableViewModel = BaseViewModel
