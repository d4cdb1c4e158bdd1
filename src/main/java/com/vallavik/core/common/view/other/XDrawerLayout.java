/*
 * Each of the three constructors registers a DrawerStateListener built with this layout, so the
 * listener is attached however the layout is created.
 */
package com.vallavik.core.common.view.other;

import app.listeners.DrawerStateListener;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

public class XDrawerLayout extends DrawerLayout {
    /**
     * Same value as DrawerLayout's LOCK_MODE_UNLOCKED constant.
     */
    public static final int LOCK_MODE_UNLOCKED = 0;

    public XDrawerLayout(@NonNull Context context) {
        super(context);
        DrawerStateListener listener = new DrawerStateListener(XDrawerLayout.this);
        addDrawerListener(listener);
    }

    public XDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        DrawerStateListener listener = new DrawerStateListener(XDrawerLayout.this);
        addDrawerListener(listener);
    }

    public XDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DrawerStateListener listener = new DrawerStateListener(XDrawerLayout.this);
        addDrawerListener(listener);
    }

}
