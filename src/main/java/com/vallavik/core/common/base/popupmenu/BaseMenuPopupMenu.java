package com.vallavik.core.common.base.popupmenu;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import popup.PopupOptions;

/**
 * A menu popup attached to a view: its layout is getLayoutId; on the first show initView,
 * initListener and updateViews run in that order. popupBuilder holds the options it is shown
 * with (anchor, shadow, dismiss on an outside touch). It is a LifecycleOwner, created on the
 * first show, so click handlers can take it as their owner.
 */
public abstract class BaseMenuPopupMenu extends AttachPopupView implements LifecycleOwner {

    public PopupOptions popupBuilder;
    public BasePopupView popupView;
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public BaseMenuPopupMenu(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public abstract void updateViews();

    @Override
    protected int getImplLayoutId() {
        return getLayoutId();
    }

    @Override
    protected void w() {
        super.w();
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        initView();
        initListener();
        updateViews();
    }

    @Override
    public BasePopupView show() {
        if (popupBuilder != null) {
            PopupInfo info = new PopupInfo();
            info.atView = popupBuilder.anchorView;
            info.hasShadowBg = popupBuilder.hasShadow;
            info.isDismissOnTouchOutside = popupBuilder.autoDismiss;
            popupInfo = info;
        }
        return super.show();
    }
}
