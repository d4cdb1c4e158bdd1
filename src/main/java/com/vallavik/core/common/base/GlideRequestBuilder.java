package com.vallavik.core.common.base;

import T0.g_2;
import T0.h_2;
import T0.m_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c1.l_2;

import com.bumptech.glide.i_2;
import com.bumptech.glide.k_2;

/**
 * @Package com.vallavik.core.common.base
 */

public final class GlideRequestBuilder<TranscodeType> extends k_2 {
    public GlideRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.l_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // Not meant to be called: always throws.
    public GlideRequestBuilder() {
        super(null, null, null, null);
        throw null;
    }

    // --- 重写 k_2 的方法，避免 cast 错误 ---
    @Override
    public final GlideRequestBuilder N(e1.c_2 options) {
        return (GlideRequestBuilder) super.N(options);
    }

    @Override
    public final k_2 E(l1.e eventType) {
        return (GlideRequestBuilder) super.E(eventType);
    }

    @Override
    public final k_2 K(l1.e eventType) {
        return (GlideRequestBuilder) super.K(eventType);
    }

    @Override
    public final k_2 F_4(l1.a_2 applyOption) {
        return (GlideRequestBuilder) super.F_4(applyOption);
    }

    /**
     * Delegates to M rather than to super.L.
     */
    @Override
    public final k_2 L(R0.e model) {
        return (GlideRequestBuilder) M(model);
    }

    /**
     * With no arguments, x() is called and this builder is returned. A single transformation is
     * passed on directly. Several are wrapped into one g_2. Both paths that take arguments pass
     * true.
     */
    public final GlideRequestBuilder<TranscodeType> transform(m_2<Bitmap>... transformation) {
        l1.a_2 instance;

        switch (transformation.length) {
            case 1: {
                instance = B(transformation[0], true);
                break;
            }
            case 0: {
                x();
                instance = this;
                break;
            }
            default: {
                instance = B(new g_2<>(transformation), true);
                break;
            }
        }

        return (GlideRequestBuilder) instance;
    }


    /**
     * Same as K, typed to TranscodeType listeners.
     */
    public final GlideRequestBuilder<TranscodeType> addListener(l1.e<TranscodeType> listener) {
        return (GlideRequestBuilder) super.K(listener);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> m(Drawable thumbSizeMultiplier) {
        return ((GlideRequestBuilder) super.m(thumbSizeMultiplier));
    }

    @Override
    public final GlideRequestBuilder l() {
        return ((GlideRequestBuilder) super.l());
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> v(Drawable drawable) {
        return ((GlideRequestBuilder) super.v(drawable));
    }


    /**
     * Goes through F_4 rather than super.a, so a and F_4 apply options the same way.
     */
    @Override
    public final l1.a_2 a(l1.a_2 applyOption) {
        return (GlideRequestBuilder) super.F_4(applyOption);
    }

    @Override
    public final k_2 H_4() {
        return (GlideRequestBuilder) super.H_4();
    }

    /**
     * clone, d_5 and H_4 all end in super.H_4, so they give the same result.
     */
    @Override
    public final Object clone() {
        return (GlideRequestBuilder) super.H_4();
    }

    @Override
    public final l1.a_2 d_5() {
        return (GlideRequestBuilder) super.H_4();
    }


    @Override
    public final l1.a_2 z(o1.b_2 decodeFormat) {
        return (GlideRequestBuilder) super.z(decodeFormat);
    }


    @Override
    public final l1.a_2 e(Class resourceClass) {
        return (GlideRequestBuilder) super.e(resourceClass);
    }


    @Override
    public final l1.a_2 u(int width, int height) {
        return (GlideRequestBuilder) super.u(width, height);
    }


    @Override
    public final l1.a_2 w(i_2 priority) {
        return (GlideRequestBuilder) super.w(priority);
    }


    @Override
    public final l1.a_2 k(l_2 transitionOptions) {
        return (GlideRequestBuilder) super.k(transitionOptions);
    }


    @Override
    public final l1.a_2 A() {
        return (GlideRequestBuilder) super.A();
    }


    @Override
    public final l1.a_2 D() {
        return (GlideRequestBuilder) super.D();
    }


    @Override
    public final l1.a_2 y(h_2 strategy, l_2 transformation) {
        return (GlideRequestBuilder) super.y(strategy, transformation);
    }


    @Override
    public final l1.a_2 p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public final l1.a_2 q() {
        return (GlideRequestBuilder) super.q();
    }

    @Override
    public final l1.a_2 s() {
        return (GlideRequestBuilder) super.s();
    }

    @Override
    public final l1.a_2 j(V0.k_2 transformation) {
        return (GlideRequestBuilder) super.j(transformation);
    }


}
