/*
 * Glide module that excludes no modules and supplies GeneratedRequestManagerFactory, so request
 * managers come from that factory.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.bumptech.glide.manager.RequestManagerRetriever;
import java.util.Collections;
import java.util.Set;

/**
 * The app module Glide's annotation processor generates, written as it writes it: Glide loads it by
 * name and builds every request manager through {@link GeneratedRequestManagerFactory}, so
 * {@code Glide.with(...)} hands back the app's GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so no discovered module is left out.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A fresh factory on each call; nothing is cached here.
        return new GeneratedRequestManagerFactory();
    }
}
