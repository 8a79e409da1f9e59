package com.galrelor.brandedapp.feature.location

/**
 * The chooser's view model, which tells whether the viewed locations get the focus, under the name
 * the chooser activity and the DI definitions use.
 */
typealias LocationFocusViewModel = ChooseLocationViewModel
