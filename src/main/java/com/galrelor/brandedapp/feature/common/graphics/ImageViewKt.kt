/*
 * Fills image views with remote photos or staff icons. loadImage asks Glide for a URL and falls
 * back to an initials circle. setStaffPhoto picks among three tinted generic icons or a named
 * member's photo. A member's photo goes through loadImage, so a failed load also ends in that
 * member's initials.
 */
package com.galrelor.brandedapp.feature.common.graphics

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.appointments.presentation.RebookStatusDetails
import com.galrelor.brandedapp.feature.appointments.presentation.RebookStatusDetails.AnyStaff
import com.galrelor.brandedapp.feature.appointments.presentation.RebookStatusDetails.FemaleStaff
import com.galrelor.brandedapp.feature.appointments.presentation.RebookStatusDetails.MaleStaff
import com.galrelor.brandedapp.feature.appointments.presentation.RebookStatusDetails.StaffMember
import com.galrelor.brandedapp.e.context.ContextUtils

fun ImageView.loadImage(url: String, initials: String) {
    // The initials drawable exists before the request starts because Glide shows it only when
    // loading fails; the placeholder covers the loading time.
    val initialsDrawable = InitialsDrawable(context, initials)
    GlideHelper.getRequests(context)
        .loadFromString(url)
        .placeholderResId(R.drawable.picture_default)
        .error(initialsDrawable)
        .dontTransition()
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun ImageView.setStaffPhoto(staff: RebookStatusDetails) {
    // The generic staff icons share the theme's secondary text colour as their tint.
    val color = ContextUtils.resolveColorAttribute(context, R.attr.secondaryTextColor)

    when (staff) {
        is MaleStaff -> {
            setImageDrawable(
                ContextUtils.getTintedDrawable(
                    context, color, R.drawable.ic_staff_male
                )
            )
        }
        is FemaleStaff -> {
            setImageDrawable(
                ContextUtils.getTintedDrawable(
                    context, color, R.drawable.ic_staff_female
                )
            )
        }
        is AnyStaff -> {
            setImageDrawable(
                ContextUtils.getTintedDrawable(
                    context, color, R.drawable.ic_staff_anyone
                )
            )
        }
        is StaffMember -> loadImage(staff.imageUrl, staff.initials)
    }
}
