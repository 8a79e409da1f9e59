package com.galrelor.brandedapp.feature.location

/**
 * The map screen's view model under the name the DI definitions use.
 */
typealias MapLocationViewModel = ChooseLocationMapViewModel
