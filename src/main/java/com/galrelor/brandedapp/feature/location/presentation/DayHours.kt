/*
 * Holds one weekday's display name and its formatted opening-hours text.
 */
package com.galrelor.brandedapp.feature.location.presentation

class DayHours(val day: String, val hour: String)
