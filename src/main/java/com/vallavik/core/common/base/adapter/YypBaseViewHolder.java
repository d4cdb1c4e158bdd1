/*
 * BaseViewHolder subclass that adds nothing; its protected constructor hands the item view to the
 * library holder.
 */
package com.vallavik.core.common.base.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

@SuppressWarnings({"unused", "WeakerAccess"})
public class YypBaseViewHolder extends BaseViewHolder {

    protected YypBaseViewHolder(View view) {
        super(view);
    }
}
