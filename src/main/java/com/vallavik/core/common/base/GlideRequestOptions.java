package com.vallavik.core.common.base;

import T0.h_2;

import V0.k_2;

import android.graphics.drawable.Drawable;

import c1.l_2;

import com.bumptech.glide.i_2;

import l1.f_2;

/**
 * @Package com.vallavik.core.common.base
 */
public final class GlideRequestOptions extends f_2 {
    /**
     * Copies another f_2 into this type; GlideRequestManager relies on this when it stores
     * options.
     */
    public final GlideRequestOptions applyOptions(f_2 other) {
        return (GlideRequestOptions) super.a(other);
    }

    /**
     * Sets F and returns this directly, without calling super.
     */
    @Override
    public final l1.a_2 o() {
        F = true;
        return this;
    }

    /**
     * Every override casts super's result back to GlideRequestOptions so chained calls keep this
     * type. A super call that returns another class fails here with ClassCastException.
     */
    @Override
    public final l1.a_2 a(l1.a_2 other) {
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    public final l1.a_2 p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public final l1.a_2 s() {
        return (GlideRequestOptions) super.s();
    }

    @Override
    public final l1.a_2 q() {
        return (GlideRequestOptions) super.q();
    }

    @Override
    public final l1.a_2 d_5() {
        return (GlideRequestOptions) super.d_5();
    }

    /**
     * Goes through d_5, so clone and d_5 give the same result.
     */
    @Override
    public final Object clone() {
        return (GlideRequestOptions) super.d_5();
    }

    @Override
    public final l1.a_2 z(o1.b_2 decodeFormat) {
        return (GlideRequestOptions) super.z(decodeFormat);
    }

    @Override
    public final l1.a_2 c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public final l1.a_2 e(Class resourceClass) {
        return (GlideRequestOptions) super.e(resourceClass);
    }

    @Override
    public final l1.a_2 u(int width, int height) {
        return (GlideRequestOptions) super.u(width, height);
    }

    @Override
    public final l1.a_2 w(i_2 priority) {
        return (GlideRequestOptions) super.w(priority);
    }

    @Override
    public final l1.a_2 k(l_2 transitionOptions) {
        return (GlideRequestOptions) super.k(transitionOptions);
    }

    @Override
    public final l1.a_2 l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public final l1.a_2 A() {
        return (GlideRequestOptions) super.A();
    }

    @Override
    public final l1.a_2 D() {
        return (GlideRequestOptions) super.D();
    }

    @Override
    public final l1.a_2 y(h_2 strategy, l_2 transformation) {
        return (GlideRequestOptions) super.y(strategy, transformation);
    }

    @Override
    public final l1.a_2 m(Drawable drawable) {
        return (GlideRequestOptions) super.m(drawable);
    }

    @Override
    public final l1.a_2 v(Drawable drawable) {
        return (GlideRequestOptions) super.v(drawable);
    }

    @Override
    public final l1.a_2 j(k_2 transformation) {
        return (GlideRequestOptions) super.j(transformation);
    }
}
