/*
 * Shows location entities in a spinner, taking each row's text from the presentation mapping's
 * location name rather than from the adapter's default text. The collapsed view also gets a text
 * color: red while the highlighted flag is set, otherwise the secondary color at position 0 and
 * the primary color for every other position. Drop-down rows keep the layout's own color.
 */
package com.galrelor.brandedapp.feature.login

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.login.presentation.mapping.toPresentation

class LocationSpinnerAdapter(context: Context, items: List<LocationEntity>)
  : ArrayAdapter<LocationEntity>(context, android.R.layout.simple_spinner_item, items) {

  /**
   * Only getView reads this flag. Setting it does not refresh the spinner, so the new color shows
   * the next time the view is bound.
   */
  private var highlighted = false

  fun setHighlighted(highlighted: Boolean) {
    this.highlighted = highlighted
  }

  /**
   * Uses the entity's id as the row id, or -1 when the item at that position is null.
   */
  override fun getItemId(position: Int): Long = getItem(position)?.id ?: -1

  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
    val textView = super.getDropDownView(position, convertView, parent) as TextView
    textView.text = getItem(position)?.toPresentation()?.locationName
    return textView
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val textView = super.getView(position, convertView, parent) as TextView
    textView.text = getItem(position)?.toPresentation()?.locationName
    if (highlighted) {
      textView.setTextColor(ContextCompat.getColor(textView.context, R.color.aurora_red))
    } else {
      textView.setTextColor(if (position == 0)
        ContextCompat.getColor(textView.context, R.color.secondaryTextColor)
      else
        ContextCompat.getColor(textView.context, R.color.primaryTextColor))
    }
    return textView
  }

}
