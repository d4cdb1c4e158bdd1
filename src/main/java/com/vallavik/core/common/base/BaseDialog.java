/*
 * Base dialog that inflates a subclass layout into a wrapper, caps its size against fractions of
 * two values from y4.g_2, and centers the window when it is created. Subclasses supply the layout
 * id and the view setup, and both run from the constructor. Lookups started by requestUserModel
 * are tracked in disposables and requests, and dismiss disposes and clears them before it closes
 * the dialog.
 */
package com.vallavik.core.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.model.LoginUserModel;

import java.util.concurrent.ConcurrentHashMap;

import o6.g_2;

import events.DownloadEventReporter;

/**
 *  @Package com.vallavik.core.common.base
 */

public abstract class BaseDialog extends Dialog {

    public final q6.a_2 disposables = new q6.a_2();
    /**
     * Requesters are keyed by user id, so a second request for the same id replaces the earlier
     * entry; dismiss clears the map.
     */
    public final ConcurrentHashMap<Integer, q6.b_2> requests = new ConcurrentHashMap<>();
    public Activity activity;
    public View contentView;
    /**
     * Width after capping, or 0 when the layout gives neither a width nor a height, or when no
     * content view was inflated.
     */
    public int width;

    public BaseDialog(Context context) {
        this(context, 2131820750);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
            this.setOwnerActivity(this.activity);
        }
        try {

            FrameLayout contentView = new FrameLayout(context);
            contentView.setBackgroundResource(0);
            contentView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            // The wrapper gives the layout's root a parent, so its own layout_width and
            // layout_height become FrameLayout params that can be read and capped below. With a
            // non-null root, inflate attaches the layout and returns the wrapper, so child 0 is
            // the layout's root view.
            super.setContentView(LayoutInflater.from(context).inflate(getLayoutId(), contentView));
            this.contentView = contentView.getChildAt(0);
            if (this.contentView != null) {
                // The caps are 90% of y4.g_2.g and 80% of y4.g_2.f, truncated; for example 1080
                // gives a cap of 972.
                int screenWidth = (int) ((float) y4.g_2.g(getContext()) * 0.9F);
                int screenHeight = (int) ((float) y4.g_2.f(getContext()) * 0.8F);
                ViewGroup.LayoutParams layoutParams = this.contentView.getLayoutParams();
                int width = layoutParams.width;
                int height = layoutParams.height;
                if (width != 0 || height != 0) {
                    if (height >= screenHeight)
                        layoutParams.height = screenHeight;

                    // With a cap of 972, a width of 1200 is cut to 972, while a width of 600 stays
                    // and is recorded. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are below any
                    // positive cap, so they stay and width records the negative value.
                    if (width >= screenWidth) {
                        layoutParams.width = screenWidth;
                    } else {
                        screenWidth = width;
                    }

                    this.width = screenWidth;
                }
            }
            // This runs inside the superclass constructor, so subclass field initializers have not
            // run yet. Any exception is printed and setCancelable is then skipped.
            initView();
            setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void dismiss() {
        if (disposables != null) {
            disposables.dispose();
        }
        if (requests != null) {
            requests.clear();
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void onShow() {
    }

    public void onHide() {
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        // Searches only within the inflated layout, and returns null when there is no content
        // view.
        return this.contentView != null ? this.contentView.findViewById(id) : null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.alpha = 1.0F;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(attributes);
            contentView.post(new app.ui2.BaseRefreshTask(1, this));
        }

    }

    public final void requestUserModel(int userId, final s6.a_2 consumerCallback) {
        DownloadEventReporter reporter = DownloadEventReporter.DownloadEventReporterHolder.instance;
        Class modelClass = LoginUserModel.class;
        int id = userId;
        g_2 observer = reporter.query(modelClass, id);
        p6.b_2 mainThread = p6.a_2.a;

        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        } else {
            // The callback is wrapped in w6.c_2, and that one object is both tracked for disposal
            // and stored under userId.
            g_2 result = observer.c(mainThread);
            w6.c_2 requester = new w6.c_2(consumerCallback, new L0.a_2());
            result.d(requester);
            disposables.a(requester);
            requests.put(userId, requester);
        }
    }

}
