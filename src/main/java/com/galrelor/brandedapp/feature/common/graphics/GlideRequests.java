/*
 * Request manager that hands out GlideRequest builders. as creates them directly, and asBitmap,
 * asDrawable and loadFromString cast the base results to that type. GlideHelper gets instances by
 * casting what Glide.with returns.
 */
package com.galrelor.brandedapp.feature.common.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out {@link GlideRequest} builders and keeps its
 * request options as {@link GlideRequestOptions}.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode requestManagerTreeNode,
            Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(
            Class<ResourceType> resourceClass) {
        // Creating the subclass here makes the typed entry points below return GlideRequest, which
        // is what their casts depend on.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    public GlideRequest<Drawable> loadFromString(String o) {
        // Starts a Drawable request for a string model such as a URL or file path.
        return (GlideRequest<Drawable>) super.load(o);
    }

    /**
     * Wraps the {@code newOptions} in {@link GlideRequestOptions}
     * if it is not a {@code GlideRequestOptions}.
     */
    @Override
    protected void setRequestOptions(RequestOptions newOptions) {
        if (newOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(newOptions);
        } else {
            // Copies the incoming settings onto a new GlideRequestOptions, so later reads of the
            // stored options can cast them to that type.
            super.setRequestOptions(new GlideRequestOptions().apply(newOptions));
        }
    }
}
