/*
 * RequestOptions subclass whose overrides call the superclass method and cast the result back, so
 * chained option calls keep this type. The casts hold because those methods return these options,
 * or a clone when auto-cloning is on, and clone keeps the runtime class. GlideRequestManager
 * stores its default options in this form.
 */
package com.vallavik.core.common.base;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * @Package com.vallavik.core.common.base
 */
public final class GlideRequestOptions extends RequestOptions {
    /**
     * Copies other RequestOptions into this type; GlideRequestManager relies on this when it
     * stores options.
     */
    public final GlideRequestOptions applyOptions(RequestOptions other) {
        // Merges other into these options and returns them; values set in other win over those
        // already here.
        return (GlideRequestOptions) super.apply(other);
    }

    /**
     * Locks the options and returns this.
     */
    @Override
    public final GlideRequestOptions lock() {
        // After locking, any setter called on these options throws IllegalStateException, while
        // clone gives an unlocked copy.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public final GlideRequestOptions apply(BaseRequestOptions<?> other) {
        // Performs the same merge as applyOptions, but accepts any BaseRequestOptions.
        return (GlideRequestOptions) super.apply(other);
    }

    @Override
    public final GlideRequestOptions optionalCenterCrop() {
        // Optional transforms are applied only to resource types that have a matching
        // transformation and are skipped for others, where the non-optional centerCrop would fail.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    /**
     * A copy of these options, of this type.
     */
    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public final GlideRequestOptions format(DecodeFormat decodeFormat) {
        return (GlideRequestOptions) super.format(decodeFormat);
    }

    @Override
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public final GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final GlideRequestOptions override(int width, int height) {
        // Width and height are in pixels; Target.SIZE_ORIGINAL keeps the source size.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public final GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public final GlideRequestOptions downsample(DownsampleStrategy transitionOptions) {
        return (GlideRequestOptions) super.downsample(transitionOptions);
    }

    @Override
    public final GlideRequestOptions dontTransform() {
        // Clears every transformation set so far.
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public final GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public final <Y> GlideRequestOptions set(Option<Y> strategy, Y transformation) {
        // Sets one option value; a later call with the same Option replaces it.
        return (GlideRequestOptions) super.set(strategy, transformation);
    }

    @Override
    public final GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public final GlideRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy transformation) {
        // Chooses whether the source data, the transformed results, both or neither go to the disk
        // cache.
        return (GlideRequestOptions) super.diskCacheStrategy(transformation);
    }
}
