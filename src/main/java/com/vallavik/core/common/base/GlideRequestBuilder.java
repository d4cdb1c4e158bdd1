/*
 * Narrows the return type of Glide's request-building methods to GlideRequestBuilder, so chained
 * calls keep this type. Each override calls the superclass method and casts its result. The casts
 * hold because those methods return the builder itself, or a copy made by clone when auto-cloning
 * is on, and clone keeps the runtime class. GlideRequestManager.as creates instances through the
 * four-argument constructor.
 */
package com.vallavik.core.common.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * @Package com.vallavik.core.common.base
 */

public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * The arguments go straight to RequestBuilder, which keeps the manager and the class that
     * results are transcoded to.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // Not meant to be called: always throws.
    public GlideRequestBuilder() {
        super(null, null, null, null);
        throw null;
    }

    // --- 重写 RequestBuilder 的方法，避免 cast 错误 ---
    @Override
    public final GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequestBuilder) super.transition(options);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> eventType) {
        // listener drops any listeners set before it, while addListener below keeps them.
        return (GlideRequestBuilder) super.listener(eventType);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> applyOption) {
        return (GlideRequestBuilder) super.apply(applyOption);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> load(Object model) {
        // Stores the model, such as the Uri or String passed by GlideRequestManager, that the
        // request will load.
        return (GlideRequestBuilder) super.load(model);
    }

    /**
     * With no arguments, x() is called and this builder is returned. A single transformation is
     * passed on directly. Several are wrapped into one MultiTransformation.
     */
    @Override
    public final GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformation) {
        BaseRequestOptions<?> instance;

        // For example, one transformation is applied as it is, while three are combined into one
        // MultiTransformation that applies them in array order.
        switch (transformation.length) {
            case 1: {
                instance = super.transform(transformation[0]);
                break;
            }
            case 0: {
                // Applies nothing, but still throws IllegalStateException if these options have
                // been locked.
                selfOrThrowIfLocked();
                instance = this;
                break;
            }
            default: {
                instance = super.transform(new MultiTransformation<>(transformation));
                break;
            }
        }

        // The switch covers every length, so instance is always assigned before the cast.
        return (GlideRequestBuilder) instance;
    }


    /**
     * Adds a listener, typed to TranscodeType listeners.
     */
    @Override
    public final GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (GlideRequestBuilder) super.addListener(listener);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> placeholder(Drawable thumbSizeMultiplier) {
        return ((GlideRequestBuilder) super.placeholder(thumbSizeMultiplier));
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> dontTransform() {
        // Removes any transformations set by earlier calls.
        return ((GlideRequestBuilder) super.dontTransform());
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> error(Drawable drawable) {
        return ((GlideRequestBuilder) super.error(drawable));
    }

    /**
     * A copy of this builder, of this type.
     */
    @Override
    public final GlideRequestBuilder<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the copy is a GlideRequestBuilder and the cast
        // holds.
        return (GlideRequestBuilder) super.clone();
    }


    @Override
    public final GlideRequestBuilder<TranscodeType> format(DecodeFormat decodeFormat) {
        // Sets the preferred bitmap configuration used when decoding.
        return (GlideRequestBuilder) super.format(decodeFormat);
    }


    @Override
    public final GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequestBuilder) super.decode(resourceClass);
    }


    @Override
    public final GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Fixes the target size in pixels instead of taking it from the target view.
        return (GlideRequestBuilder) super.override(width, height);
    }


    @Override
    public final GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }


    @Override
    public final GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy transitionOptions) {
        return (GlideRequestBuilder) super.downsample(transitionOptions);
    }


    @Override
    public final GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }


    @Override
    public final GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }


    @Override
    public final <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> strategy, Y transformation) {
        // Stores a value for a loader or decoder Option; setting the same Option again replaces
        // the value.
        return (GlideRequestBuilder) super.set(strategy, transformation);
    }


    @Override
    public final GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional variants skip resource types they cannot transform instead of failing on
        // them.
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy transformation) {
        // Chooses which of the source data and the transformed result are cached on disk.
        return (GlideRequestBuilder) super.diskCacheStrategy(transformation);
    }


}
