/*
 * Builds the location selector view and tints it to match its surroundings. inflate creates the
 * layout unattached and then colours it from one theme colour attribute, by default the toolbar
 * text colour. The caller must therefore add the returned view to a container itself.
 */
package com.galrelor.brandedapp.feature.location

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.e.context.ContextUtils
import com.galrelor.brandedapp.feature.common.graphics.applyTintFromAttribute

object LocationSelectorInflater {

    fun inflate(inflater: LayoutInflater,
                container: ViewGroup,
                @AttrRes colorAttr: Int = R.attr.toolbarTextColor): View {
        return inflateSelector(inflater, container).applyColors(colorAttr)
    }

    private fun inflateSelector(inflater: LayoutInflater,
                                container: ViewGroup): View {
        // The container supplies layout parameters only, since attachToRoot is false.
        return inflater.inflate(R.layout.view_location_selector, container, false)
    }

    /**
     * The same attribute colours three things: the name's compound drawables through
     * applyTintFromAttribute, the icon's tint and the name's text. The last two share one resolved
     * colour.
     */
    private fun View.applyColors(@AttrRes colorAttr: Int): View {
        findViewById<TextView>(ViewIds.locationName)
            .compoundDrawablesRelative.applyTintFromAttribute(context, colorAttr)

        val color = ContextUtils.resolveColorAttribute(context, colorAttr)
        findViewById<ImageView>(ViewIds.locationIcon)
            .imageTintList = ColorStateList.valueOf(color)
        findViewById<TextView>(ViewIds.locationName).setTextColor(color)
        return this
    }
}
