/*
 * Maps each opening-hours entity, in list order, to a DayHours holding the full localized weekday
 * name and either a short-time range or the closed string.
 */
package com.galrelor.brandedapp.feature.location.presentation.mapper

import android.content.Context
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.location.domain.HourOfOperationEntity
import com.galrelor.brandedapp.feature.location.presentation.DayHours
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.format.TextStyle
import java.util.Locale

fun List<HourOfOperationEntity>.toPresentation(context: Context): List<DayHours> {

  // Built once and reused for every entry; the SHORT style follows the device locale's pattern.
  val shortTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)

  return this.map {
    val dayText = it.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
    val unformattedOpenTime = it.openTime
    // Only openTime decides between open and closed; when it is set, both ends use the short
    // style, giving for example "9:00 AM - 5:00 PM" in US English.
    val hours =
      unformattedOpenTime?.let { openTime -> "${openTime.format(shortTimeFormatter)} - ${it.closeTime?.format(shortTimeFormatter)}" }
        ?: context.getString(R.string.hours_of_operation_closed)
    DayHours(dayText, hours)
  }
}
