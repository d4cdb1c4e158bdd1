package com.vallavik.core.common.base.popupmenu;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import t4.b_2;

/**
 * Builds a NewAttachListPopupView anchored at atView; entries come from addItem.
 */
public class AttachMenuManager {


    public NewAttachListPopupView popupView;

    public AttachMenuManager(@NonNull final Context context,
                             @NonNull View atView
    ) {
        if (popupView != null) {
            popupView.m();
        }
        final b_2 builder = new b_2();
        Boolean i = true;
        Boolean i2 = false;
        builder.d = atView;
        builder.c = i2;
        builder.e = i;
        builder.a = i;
        builder.b = i;
        builder.f = true;
        this.popupView =
                new NewAttachListPopupView(context);
        popupView.q = builder;
        // The popup starts with an empty item list.
        if (popupView.items != null) {
            popupView.items.clear();
        }
    }

    /**
     * Ignored when there is no popup or item list.
     */
    public final void addItem(NewAttachListPopupView.MenuItem2 item) {
        if (popupView != null && popupView.items != null) {
            popupView.items.add(item);
        }
    }




}
