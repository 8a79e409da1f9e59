package com.galrelor.brandedapp.feature.common.lifecycle

import com.galrelor.brandedapp.viewmodel.LocationSelectionViewModel

/**
 * The view model base that stores a location selection and marks the location as visited, under
 * the name the location screens import.
 */
typealias LocationStorageViewModel = LocationSelectionViewModel
