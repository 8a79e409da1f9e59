/*
 * Subclasses Glide's RequestOptions so that its overrides return GlideRequestOptions and chained
 * option calls keep the subclass type. Each override calls the superclass and casts the result,
 * except lock, which returns this. GlideRequests stores its request options as this type and
 * converts any other RequestOptions it receives through apply.
 */
package com.galrelor.brandedapp.feature.common.graphics;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls return {@link GlideRequestOptions}.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public GlideRequestOptions lock() {
        // Locks these options and returns the same object rather than a copy, so the caller keeps
        // the reference it already holds.
        super.lock();
        return this;
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        // Like the other casting overrides here, this relies on the superclass returning an
        // instance of this same class, either this object or a copy of it.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean b) {
        return (GlideRequestOptions) super.skipMemoryCache(b);
    }

    @Override
    public GlideRequestOptions clone() {
        // The copy keeps the runtime class through Object.clone, which is what makes this cast
        // valid.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions error(int i) {
        return (GlideRequestOptions) super.error(i);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float f) {
        return (GlideRequestOptions) super.sizeMultiplier(f);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public GlideRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean b) {
        return (GlideRequestOptions) super.useAnimationPool(b);
    }

    @Override
    public GlideRequestOptions override(int i, int i1) {
        // The two arguments are the target width and height, in pixels.
        return (GlideRequestOptions) super.override(i, i1);
    }

    @Override
    public GlideRequestOptions signature(Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y y) {
        return (GlideRequestOptions) super.set(option, y);
    }

    @Override
    public GlideRequestOptions decode(Class<?> aClass) {
        return (GlideRequestOptions) super.decode(aClass);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> bitmapTransformation) {
        return (GlideRequestOptions) super.transform(bitmapTransformation);
    }

    @Override
    public GlideRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Copies the settings of the given options onto these; GlideRequests uses this to turn a
        // plain RequestOptions into a GlideRequestOptions.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public GlideRequestOptions autoClone() {
        // Returns the options cast to this subclass, so chains keep the GlideRequestOptions type.
        return (GlideRequestOptions) super.autoClone();
    }
}
