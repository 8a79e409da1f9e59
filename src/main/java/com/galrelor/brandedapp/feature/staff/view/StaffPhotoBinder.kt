/*
 * Loads a staff member's photo URL into an ImageView through Glide, circle-cropped and faded in.
 */
package com.galrelor.brandedapp.feature.staff.view

import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.common.graphics.GlideHelper
import com.galrelor.brandedapp.feature.common.graphics.InitialsDrawable

fun StaffMemberView.bindStaffPhoto(staffPhoto: ImageView) {
    // The default picture shows while the image loads; if loading fails, a drawable built from the
    // member's initials takes its place, so a member without a usable photo still gets an
    // identifying image.
    GlideHelper.getRequests(staffPhoto.context)
            .load(photoUrl)
            .placeholder(R.drawable.picture_default)
            .error(InitialsDrawable(staffPhoto.context, initials))
            .circleCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(staffPhoto)
}
