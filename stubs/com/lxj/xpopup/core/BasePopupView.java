// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (library not served): a popup shown in a
// transparent full-screen dialog. Method names w/m/x are the ones the app's subclasses use.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A popup: the layout named by getImplLayoutId (the impl view) is inflated into a content frame,
 * which this full-screen view places (centred here, next to the anchor in AttachPopupView) inside a
 * transparent dialog. w() runs once, on the first show, after the impl view exists; m() dismisses;
 * x() is Back. Options come from popupInfo.
 */
public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;

    private final FrameLayout contentView;
    private View implView;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        contentView = new FrameLayout(context);
        contentView.setClickable(true);
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Layout resource of the popup's own views; 0 means none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The frame that holds the impl view and is positioned on screen. */
    public View getPopupContentView() {
        return contentView;
    }

    /** The view inflated from getImplLayoutId, or null before the first show. */
    public View getPopupImplView() {
        return implView;
    }

    /** Called once when the popup is first shown, after its views are inflated. */
    protected void w() {
    }

    /** Dismisses the popup; it can be shown again. */
    public void m() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Back pressed while showing: dismisses unless popupInfo says not to. Returns true when handled. */
    protected boolean x() {
        if (popupInfo == null || popupInfo.isDismissOnBackPressed == null || popupInfo.isDismissOnBackPressed) {
            m();
        }
        return true;
    }

    /** Shows the popup over the current window. */
    public BasePopupView show() {
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                implView = LayoutInflater.from(getContext()).inflate(layoutId, contentView, false);
                contentView.addView(implView);
            }
            w();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
                @Override
                public void onBackPressed() {
                    x();
                }
            };
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        boolean shadow = popupInfo != null && popupInfo.hasShadowBg != null && popupInfo.hasShadowBg;
        setBackgroundColor(shadow ? Color.argb(0x7f, 0, 0, 0) : Color.TRANSPARENT);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return this;
    }

    /** Whether the popup is on screen. */
    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /** A touch outside the content dismisses the popup unless popupInfo says not to. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (popupInfo == null || popupInfo.isDismissOnTouchOutside == null || popupInfo.isDismissOnTouchOutside) {
                m();
            }
        }
        return true;
    }

    /** Places the content frame; here it is centred. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int x = (right - left - w) / 2;
        int y = (bottom - top - h) / 2;
        contentView.layout(x, y, x + w, y + h);
    }
}
