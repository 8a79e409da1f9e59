package com.galrelor.brandedapp.feature.staff.data.remote

/**
 * The employees endpoints under the name the repository and the Retrofit factory use.
 */
typealias RemoteStaffService = EmployeeService
