/*
 * A RecyclerView that shows an empty view whenever its adapter reports no items. An observer
 * registered on the current adapter re-checks the count on each full data change.
 */
package com.vallavik.core.folderpicker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {
    public View emptyView;
    public final EmptyViewObserver emptyObserver = new EmptyViewObserver();

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering first stops a replaced adapter from still toggling the empty view.
        Adapter oldAdapter=getAdapter();
        if(oldAdapter!=null){
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if(adapter!=null){
            adapter.registerAdapterDataObserver(emptyObserver);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        if (this.emptyView != null) {
            // getAdapter() is dereferenced, so an adapter must be set before the empty view.
            this.emptyView.setVisibility(getAdapter().getItemCount() > 0 ? GONE : VISIBLE);
        }
    }

    /**
     * Only onChanged is overridden, so notifyDataSetChanged updates the empty view but item-range
     * notifications do not.
     */
    class EmptyViewObserver extends AdapterDataObserver {
        @Override
        public final void onChanged() {
            if (emptyView != null) {
                emptyView.setVisibility(getAdapter().getItemCount() > 0 ? GONE : VISIBLE);
            }
        }
    }
}
