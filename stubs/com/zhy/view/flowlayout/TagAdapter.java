// Stand-in for FlowLayout's com.zhy.view.flowlayout.TagAdapter (library not served), with the member
// names the app's tag adapter uses.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the tag views of a TagFlowLayout from items. One tag at a time is selected: the selected
 * tag's view goes through bindItemView, every other one through resetItemView.
 */
public abstract class TagAdapter<T> {

    public final List<T> items;
    private int selectedIndex = -1;
    private TagFlowLayout layout;

    public TagAdapter(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    /** A new view for one item; null leaves the item out. */
    public abstract View createItemView(T item);

    /** Gives the tag at position its selected look. */
    public void bindItemView(View view, int position) {
    }

    /** Gives a tag its unselected look. */
    public void resetItemView(View view) {
    }

    public int getCount() {
        return items.size();
    }

    /** Selects the tag at position (-1 for none) and restyles the tags shown. */
    public void setSelectedIndex(int position) {
        selectedIndex = position;
        if (layout != null) {
            layout.applySelection();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
