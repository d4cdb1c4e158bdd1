/*
 * Builds a NewAttachListPopupView anchored to atView. Its PopupInfo turns off the shadow
 * background, requests focus, dismisses on back press or outside touch and centres the popup
 * horizontally. Callers then fill the popup's items with addItem.
 */
package com.vallavik.core.common.base.popupmenu;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.PopupInfo;

public class AttachMenuManager {


    public NewAttachListPopupView popupView;

    public AttachMenuManager(@NonNull final Context context,
                             @NonNull View atView
    ) {
        if (popupView != null) {
            popupView.m();
        }
        final PopupInfo builder = new PopupInfo();
        Boolean i = true;
        Boolean i2 = false;
        builder.atView = atView;
        builder.hasShadowBg = i2;
        builder.isRequestFocus = i;
        builder.isDismissOnBackPressed = i;
        builder.isDismissOnTouchOutside = i;
        builder.isCenterHorizontal = true;
        this.popupView =
                new NewAttachListPopupView(context);
        popupView.popupInfo = builder;
        if (popupView.items != null) {
            popupView.items.clear();
        }
    }

    /**
     * Items are appended in call order, and that order is the order the list shows them.
     */
    public final void addItem(NewAttachListPopupView.MenuItem2 item) {
        // Adds nothing when popupView or its list is null.
        if (popupView != null && popupView.items != null) {
            popupView.items.add(item);
        }
    }




}
