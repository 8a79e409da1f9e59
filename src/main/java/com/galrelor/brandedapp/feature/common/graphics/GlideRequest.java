/*
 * Extends Glide's RequestBuilder so that every chained option call returns GlideRequest instead of
 * the base builder type. This keeps call chains able to reach this class's own methods,
 * dontTransition and placeholderResId. Most overrides call the superclass and cast its result;
 * transition, listener and both load overloads call the superclass and then return this. Instances
 * come from GlideRequests.as, which passes the Glide instance, the owning request manager, the
 * class to decode into and a context.
 */
package com.galrelor.brandedapp.feature.common.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Request builder whose chained calls return {@link GlideRequest}.
 *
 * @param <TranscodeType> Type of resource which this request will provide to the target.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so builders are created only inside this package, as GlideRequests.as does.
     */
    GlideRequest(
            Glide glide, RequestManager requestManager,
            Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // Casts like this one hold only while the superclass returns a GlideRequest, either this
        // builder or a copy of it; a plain RequestBuilder would make the cast throw
        // ClassCastException.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean b) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(b);
    }

    @Override
    public GlideRequest<TranscodeType> error(int i) {
        return (GlideRequest<TranscodeType>) super.error(i);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the copy is still a GlideRequest and the cast
        // is valid.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    public GlideRequest<TranscodeType> dontTransition() {
        // Has its own name but delegates to dontAnimate, so it turns off the animation on load.
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float f) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(f);
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    public GlideRequest<TranscodeType> error(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean b) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(b);
    }

    @Override
    public GlideRequest<TranscodeType> override(int i, int i1) {
        // The two arguments are the target width and height, in pixels, that the resource is
        // loaded at.
        return (GlideRequest<TranscodeType>) super.override(i, i1);
    }

    public GlideRequest<TranscodeType> placeholderResId(int i) {
        // Takes an Android drawable resource id and delegates to placeholder(int), which sets what
        // is shown while the load runs.
        return (GlideRequest<TranscodeType>) super.placeholder(i);
    }

    @Override
    public GlideRequest<TranscodeType> signature(Key signature) {
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> set(
            Option<Y> option, Y y) {
        return (GlideRequest<TranscodeType>) super.set(option, y);
    }

    @Override
    public GlideRequest<TranscodeType> decode(Class<?> aClass) {
        return (GlideRequest<TranscodeType>) super.decode(aClass);
    }

    @Override
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> bitmapTransformation) {
        return (GlideRequest<TranscodeType>) super.transform(bitmapTransformation);
    }

    @Override
    public GlideRequest<TranscodeType> apply(
            com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @Override
    public GlideRequest<TranscodeType> transition(
            TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Ignores the superclass return value and returns this, so the call changes this builder
        // and hands back the same object.
        super.transition(transitionOptions);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> listener(
            com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        // Registers the listener on this builder and returns the same builder for further
        // chaining.
        super.listener(requestListener);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> load(
            Object model) {
        // Sets the model to load on this builder; the String overload below does the same for
        // string models such as URLs.
        super.load(model);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> load(String model) {
        super.load(model);
        return this;
    }

}
