package com.vallavik.core.common.base;

import android.content.Context;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.j_2;

/**
 * @Package com.vallavik.core.common.base
 */

public final class MyAppGlideModule extends j1.a_2 {
    @Override
    public final void b() {
        throw null;
    }

    /**
     * Okhttp chain
     */
    @Override
    public final void a(Context context, com.bumptech.glide.c_2 builder, j_2 registry) {
        // Hands an OkHttp URL loader factory to the registry; context and builder go unused here.
        registry.i(new OkHttpUrlLoader.Factory());
    }
}
