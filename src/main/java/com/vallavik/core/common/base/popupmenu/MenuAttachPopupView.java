/*
 * Abstract attach popup that takes its content layout from getLayoutId. Once super.w() has run,
 * w() calls initViews, initListeners and initData in that order, so listeners can use views found
 * in initViews.
 */
package com.vallavik.core.common.base.popupmenu;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

@SuppressWarnings({"unused", "ConstantConditions"})
public abstract class MenuAttachPopupView extends AttachPopupView {
    @Override
    public int getImplLayoutId() {
        return getLayoutId();
    }

    @Override
    public final void w() {
        super.w();
        getPopupImplView();
        initViews();
        initListeners();
        initData();
    }

    public abstract void initListeners();

    public abstract void initData();

    public abstract void initViews();

    @LayoutRes
    public abstract int getLayoutId();

    public MenuAttachPopupView(@NonNull Context context) {
        super(context);
    }

}
