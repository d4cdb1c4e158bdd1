package app.adapter;

import android.view.View;

/**
 * Told that a row (or a view in it) of a QuickAdapter list was tapped: the adapter, the view and
 * the row's position.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(QuickAdapter adapter, View view, int position);
}
