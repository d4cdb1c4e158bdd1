/*
 * Binds a MenuItem2 to a row's tvText and icon views. -1 in textColor, iconPadding or iconRes
 * means: keep the layout's text colour, keep the icon's padding, or hide the icon.
 */
package com.vallavik.core.common.base.popupmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import java.util.List;

import q4.e;

import app.util.ResourceHelper;

@SuppressWarnings({"unused",})
public final class MenuItemAdapter extends q4.a_2 {

    @Override
    public final void c(final e holder, final Object object,
                        int position) {
        // The cast needs every entry in the data list to be a MenuItem2.
        final NewAttachListPopupView.MenuItem2 item = (NewAttachListPopupView.MenuItem2) object;
        final TextView textView = (TextView) holder.getView(R.id.tvText);
        final ImageView imageView = (ImageView) holder.getView(R.id.icon);
        textView.setText(item.textRes);

        // textColor is a colour resource id that is resolved here. -1 keeps whatever colour the
        // row layout sets.
        if (item.textColor != -1) {
            textView.setTextColor(ResourceHelper.Holder.INSTANCE.getColor(item.textColor));
        }
        if (item.iconPadding != -1) {
            // The padding is given in dp; for example, iconPadding 8 becomes 8dp in pixels on all
            // four sides.
            int padding = ResourceHelper.dpToPx(item.iconPadding);
            imageView.setPadding(padding, padding, padding, padding);
        }

        if (item.iconRes != -1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(item.iconRes);
        } else {
            // GONE rather than INVISIBLE, so an item without an icon leaves no empty space for it.
            imageView.setVisibility(View.GONE);
        }
    }


    public MenuItemAdapter(int layoutResId,
                           @Nullable List<NewAttachListPopupView.MenuItem2> data) {
        super(layoutResId, data);
    }
}
