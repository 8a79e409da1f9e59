/*
 * Bundles staff, services and a suggested appointment, each wrapped in its own Result so one part
 * can fail without the others.
 */
package com.galrelor.brandedapp.feature.book.staffparam.data

import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.appointments.suggested.SuggestedAppointment

data class BookData(
    val staff: Result<TopStaff>,
    val services: Result<TopServices>,
    val suggestedAppointment: Result<SuggestedAppointment>,
)
