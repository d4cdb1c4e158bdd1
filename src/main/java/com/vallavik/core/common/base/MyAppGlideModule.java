/*
 * Glide app module that routes the loading of GlideUrl models through OkHttp instead of Glide's
 * default HTTP stack.
 */
package com.vallavik.core.common.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * @Package com.vallavik.core.common.base
 */

public final class MyAppGlideModule extends AppGlideModule {
    public final void b() {
        throw null;
    }

    /**
     * Okhttp chain
     */
    @Override
    public final void registerComponents(Context context, Glide builder, Registry registry) {
        // replace removes every earlier GlideUrl-to-InputStream loader before it registers this
        // factory.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
