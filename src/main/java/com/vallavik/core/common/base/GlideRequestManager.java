package com.vallavik.core.common.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;

import i1.j_2;

import l1.f_2;

/**
 * @Package com.vallavik.core.common.base
 */

public final class GlideRequestManager extends l_2 {
    public GlideRequestManager(com.bumptech.glide.c_2 glide, i1.f_2 lifecycle, j_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Builders created here are always GlideRequestBuilder, which the casts in l, loadUri and
     * loadString depend on.
     */
    @Override
    public final k_2 k(Class resourceClass) {
        return new GlideRequestBuilder<>(q, this, resourceClass, r);
    }

    /**
     * Options that are not already GlideRequestOptions are copied into one first, so stored
     * options always have that type.
     */
    @Override
    public final void p(f_2 requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.p(requestOptions);
        } else {
            super.p(new GlideRequestOptions().applyOptions(requestOptions));
        }
    }

    @Override
    public final k_2 l() {
        return ((GlideRequestBuilder) super.l());
    }

    /**
     * Both loaders produce Drawable builders from a Uri or a String.
     */
    public final GlideRequestBuilder<Drawable> loadUri(Uri uri) {
        return (GlideRequestBuilder<Drawable>) ((GlideRequestBuilder<Drawable>) k(Drawable.class)).M(uri);
    }

    public final GlideRequestBuilder<Drawable> loadString(String uri) {
        return (GlideRequestBuilder<Drawable>) ((GlideRequestBuilder<Drawable>) k(Drawable.class)).M(uri);
    }

}
