package com.vallavik.core.common.base.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

@SuppressWarnings({"unused", "WeakerAccess"})
public class YypBaseViewHolder extends BaseViewHolder {

    // Passes a null item view to BaseViewHolder.
    protected YypBaseViewHolder() {
        super(null);
    }
}
