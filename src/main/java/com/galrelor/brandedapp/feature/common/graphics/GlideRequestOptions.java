package com.galrelor.brandedapp.feature.common.graphics;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.o.j_2;
import com.bumptech.glide.load.q.d.m;
import com.bumptech.glide.s.f_2;

/**
 * Request options whose chained calls return {@link GlideRequestOptions}.
 */
public final class GlideRequestOptions extends f_2 implements Cloneable {

    /**
     * The base result is ignored and this instance is returned, so the call changes these options
     * in place.
     */
    @Override
    public GlideRequestOptions D() {
        super.D();
        return this;
    }

    @Override
    public GlideRequestOptions E() {
        return (GlideRequestOptions) super.E();
    }

    @Override
    public GlideRequestOptions F() {
        return (GlideRequestOptions) super.F();
    }

    @Override
    public GlideRequestOptions G() {
        return (GlideRequestOptions) super.G();
    }

    @Override
    public GlideRequestOptions b(boolean b) {
        return (GlideRequestOptions) super.b(b);
    }

    /**
     * The cast keeps the copy typed as GlideRequestOptions, so further chained calls still return
     * this class.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions b(int i) {
        return (GlideRequestOptions) super.b(i);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float f) {
        return (GlideRequestOptions) super.sizeMultiplier(f);
    }

    @Override
    public GlideRequestOptions a(j_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.a(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public GlideRequestOptions a(Drawable drawable) {
        return (GlideRequestOptions) super.a(drawable);
    }

    @Override
    public GlideRequestOptions a(boolean b) {
        return (GlideRequestOptions) super.a(b);
    }

    @Override
    public GlideRequestOptions override(int i, int i1) {
        return (GlideRequestOptions) super.override(i, i1);
    }

    @Override
    public GlideRequestOptions a(g_2 signature) {
        return (GlideRequestOptions) super.a(signature);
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
    public GlideRequestOptions a(m downsampleStrategy) {
        return (GlideRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions a(Transformation<Bitmap> bitmapTransformation) {
        return (GlideRequestOptions) super.a(bitmapTransformation);
    }

    /**
     * The given options are merged into this one and the result is returned as this class for
     * further chaining.
     */
    @Override
    public GlideRequestOptions a(com.bumptech.glide.s.a<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public GlideRequestOptions a() {
        return (GlideRequestOptions) super.a();
    }
}
