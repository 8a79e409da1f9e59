/*
 * Carries one appointment cache query: status and end-date filters, sort columns with their
 * direction, and a row offset and count.
 */
package com.galrelor.brandedapp.feature.appointments.data.cache.param

data class GetAppointmentsCacheParam(val onlyActive: Boolean,
                                     val fromEndDate: String,
                                     val beforeFromEndDate: Boolean,
                                     val orderBy: List<Pair<String, Boolean>>,
                                     val offset: Int,
                                     val count: Int)
