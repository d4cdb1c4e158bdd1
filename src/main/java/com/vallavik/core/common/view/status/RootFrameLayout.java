/*
 * Manages a set of status views inside one frame layout, each an inflated view stub supplied by a
 * StatusLayoutManager and keyed by a status code from 1 to 6. setStatusLayoutManager adds the
 * stubs as children, inflateStatus inflates a stub on first request and caches the result, and
 * showStatus makes the cached view for one code visible while hiding the rest. showStatus only
 * touches views already cached, so inflateStatus must run first for a code to appear. Saved state
 * wraps the base state in a Bundle with a flag, and restoring re-applies the remembered status.
 */
package com.vallavik.core.common.view.status;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import app.util.ResourceHelper;
import app.ui2.StatusLayoutManager;
import app.ui2.ViewClickListener;

public class RootFrameLayout extends FrameLayout {
    /**
     * Supplies the stubs, the click id and the config; inflateStatus and inflateStub dereference
     * it, so it must be set through setStatusLayoutManager first.
     */
    public StatusLayoutManager layoutManager;
    /**
     * -1 means no status has been shown; both showStatus guards skip while it stays -1.
     */
    public int currentStatus = -1;
    /**
     * True only while the shown status is 1.
     */
    public boolean isContentVisible = true;
    /**
     * Inflated views keyed by status code; once a code has an entry it is never inflated again.
     */
    public final SparseArray<View> views = new SparseArray<>();

    public RootFrameLayout(Context context) {
        this(context, null);
    }

    public RootFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        try {
            if (currentStatus != -1) showStatus(currentStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the code is already cached or is not 1 to 6, and otherwise whatever
     * inflateStub returns. Codes 1 and 2 pass -1, so they get no click listener; codes 3 to 6 pass
     * 0 as the fallback click id.
     */
    public final boolean inflateStatus(final int status) {
        if (views.get(status) == null) {
            switch (status) {
                case 1:
                    return inflateStub(status, layoutManager.contentStub, -1);
                case 2:
                    return inflateStub(status, layoutManager.loadingStub, -1);
                case 3:
                    return inflateStub(status, layoutManager.emptyStub, 0);
                case 4:
                    return inflateStub(status, layoutManager.errorStub, 0);
                case 5:
                    return inflateStub(status, layoutManager.networkErrorStub, 0);
                case 6:
                    return inflateStub(status, layoutManager.retryStub, 0);
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Returns false only when the stub is null, leaving nothing cached. The click id is contentId
     * when it is non-zero and the passed default otherwise.
     */
    public final boolean inflateStub(int status, ViewStub layoutStub, int defautResId) {
        //判断是否为空
        if (null != layoutStub) {
            View view = layoutStub.inflate();
            // A default id of -1 means the status has no clickable view
            if (defautResId != -1) {
                int rId = (layoutManager.contentId != 0) ? layoutManager.contentId : defautResId;
                View clickView = view.findViewById(rId);
                // The listener is attached only when that id is found in the inflated view and the
                // manager has a config.
                if (null != clickView && null != layoutManager.config) {
                    clickView.setOnClickListener(new ViewClickListener(this, 0));
                }
            }

            // Cached even when no click view was wired, because a ViewStub can be inflated only
            // once and the cache keeps inflateStatus from trying again.
            views.put(status, view);
            return true;
        }
        return false;
    }

    /**
     * Records the code, sets a 4 dp elevation, and walks every cached view. If the code has no
     * cached view, every cached view ends up hidden.
     */
    public final void showStatus(int statusCode) {
        currentStatus = statusCode;

        float elevation = ResourceHelper.dpToPx(4.0);
        setElevation(elevation);
        for (int i = 0; i < views.size(); i++) {
            int viewStatus = views.keyAt(i);
            View view = views.valueAt(i);
            if (viewStatus == statusCode) {
                view.setVisibility(VISIBLE);
                // Only changes when a cached view matches, so a code with no view keeps the
                // previous value.
                isContentVisible = (viewStatus == 1);
            } else {
                if (view.getVisibility() != GONE) {
                    view.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        try {
            // A state that is not a Bundle throws here and lands in the outer catch, so the base
            // state is not restored either.
            Bundle bundle = (Bundle) state;
            // Set only by onSaveInstanceState, so a state from elsewhere does not re-show the
            // status.
            if (bundle.getBoolean("IS_RESTORE", false)) {

                try {
                    if (currentStatus != -1) showStatus(currentStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Hands the base class the state it saved under "ORIGIN".
            super.onRestoreInstanceState(bundle.getParcelable("ORIGIN"));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The base state is nested, not replaced, so onRestoreInstanceState can unwrap it.
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ORIGIN", superState);
        bundle.putBoolean("IS_RESTORE", true);
        return bundle;
    }


    /**
     * Adds the stubs as children in a fixed order: content, only when enabled, then loading,
     * retry, network error, empty and error. In a FrameLayout later children draw above earlier
     * ones. Null stubs are skipped.
     */
    public void setStatusLayoutManager(StatusLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (this.layoutManager.enabled) {
            if (null != this.layoutManager.contentStub) addView(this.layoutManager.contentStub);
        }
        if (null != this.layoutManager.loadingStub) addView(this.layoutManager.loadingStub);
        if (null != this.layoutManager.retryStub) addView(this.layoutManager.retryStub);
        if (null != this.layoutManager.networkErrorStub)
            addView(this.layoutManager.networkErrorStub);
        if (null != this.layoutManager.emptyStub) addView(this.layoutManager.emptyStub);
        if (null != this.layoutManager.errorStub) addView(this.layoutManager.errorStub);
    }
}
