package com.galrelor.brandedapp.feature.common.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.p.h_2;
import com.bumptech.glide.p.m;
import com.bumptech.glide.s.f_2;

/**
 * Request manager that hands out {@link GlideRequest} builders and keeps its
 * request options as {@link GlideRequestOptions}.
 */
public class GlideRequests extends RequestManager {

    /**
     * The lifecycle and tree node are passed to RequestManager unchanged.
     */
    public GlideRequests(
            Glide glide,
            h_2 lifecycle,
            m requestManagerTreeNode,
            Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(
            Class<ResourceType> resourceClass) {
        // Every typed load starts here, so Bitmap, Drawable and string loads all produce
        // GlideRequest builders.
        return new GlideRequest<>(f, this, resourceClass, g);
    }

    @Override
    public GlideRequest<Bitmap> e() {
        return (GlideRequest<Bitmap>) super.e();
    }

    @Override
    public GlideRequest<Drawable> f() {
        return (GlideRequest<Drawable>) super.f();
    }

    /**
     * The cast holds because the base load builds its request through as, which returns
     * GlideRequest.
     */
    public GlideRequest<Drawable> loadFromString(String o) {
        return (GlideRequest<Drawable>) super.load(o);
    }

    /**
     * Wraps the {@code newOptions} in {@link GlideRequestOptions}
     * if it is not a {@code GlideRequestOptions}.
     */
    @Override
    protected void a(f_2 newOptions) {
        // Options that are already the typed class are kept as given; any others are copied into a
        // new GlideRequestOptions first.
        if (newOptions instanceof GlideRequestOptions) {
            super.a(newOptions);
        } else {
            super.a(new GlideRequestOptions().a(newOptions));
        }
    }
}
