/*
 * Request manager whose builders and default options are the app's own Glide subclasses. as
 * creates GlideRequestBuilder instances, which asDrawable, loadUri and loadString cast to.
 * setRequestOptions makes sure that the stored options are GlideRequestOptions.
 */
package com.vallavik.core.common.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * @Package com.vallavik.core.common.base
 */

public final class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Builders created here are always GlideRequestBuilder, which the casts in asDrawable, loadUri and
     * loadString depend on.
     */
    @Override
    public final <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    protected final void setRequestOptions(RequestOptions requestOptions) {
        // Other options are copied into a new GlideRequestOptions, so a plain RequestOptions with
        // centerCrop is stored as a GlideRequestOptions with the same settings.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().applyOptions(requestOptions));
        }
    }

    @Override
    public final GlideRequestBuilder<Drawable> asDrawable() {
        return ((GlideRequestBuilder<Drawable>) super.asDrawable());
    }

    public final GlideRequestBuilder<Drawable> loadUri(Uri uri) {
        // Builds a Drawable request through as and gives it the Uri as its model.
        return (GlideRequestBuilder<Drawable>) ((GlideRequestBuilder<Drawable>) as(Drawable.class)).load(uri);
    }

    public final GlideRequestBuilder<Drawable> loadString(String uri) {
        // Like loadUri, but with a String model such as a URL or a file path.
        return (GlideRequestBuilder<Drawable>) ((GlideRequestBuilder<Drawable>) as(Drawable.class)).load(uri);
    }

}
