package app.adapter.listeners;

import android.view.View;

import app.adapter.BaseListAdapter;
import app.adapter.OnItemLongClickListener;
import app.adapter.QuickAdapter;

/**
 * Told that a row of a list was pressed: the adapter, the row's view and its position. As a
 * QuickAdapter's row listener it receives the adapter's row presses.
 */
public interface OnItemViewClickListener extends OnItemLongClickListener {
    void onItemViewClick(BaseListAdapter adapter, View view, int position);

    @Override
    default void onItemLongClick(QuickAdapter adapter, View view, int position) {
        onItemViewClick(adapter, view, position);
    }
}
