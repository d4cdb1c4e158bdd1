// Stand-in for FlowLayout's com.zhy.view.flowlayout.TagFlowLayout (library not served): a flow of
// tags made by a TagAdapter, one selectable at a time.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one view per adapter item in a FlowLayout. Tapping a tag selects it through the adapter,
 * which restyles the tags.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private final List<Integer> positions = new ArrayList<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Replaces the tags with one view per item of adapter. */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        positions.clear();
        if (adapter == null) {
            return;
        }
        adapter.attach(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.createItemView(adapter.items.get(i));
            if (view == null) {
                continue;
            }
            final int position = i;
            view.setClickable(true);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagFlowLayout.this.adapter.setSelectedIndex(position);
                }
            });
            addView(view);
            positions.add(position);
        }
        if (adapter.getSelectedIndex() >= 0) {
            applySelection();
        }
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    void applySelection() {
        int selected = adapter.getSelectedIndex();
        for (int i = 0; i < getChildCount() && i < positions.size(); i++) {
            int position = positions.get(i);
            if (position == selected) {
                adapter.bindItemView(getChildAt(i), position);
            } else {
                adapter.resetItemView(getChildAt(i));
            }
        }
    }
}
