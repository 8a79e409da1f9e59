/*
 * Returns the app's typed Glide request manager for a context or a fragment; the cast holds only
 * if Glide is configured to create GlideRequests.
 */
package com.galrelor.brandedapp.feature.common.graphics;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    public static GlideRequests getRequests(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests getRequests(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

}
