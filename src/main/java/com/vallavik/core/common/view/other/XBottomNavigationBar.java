/*
 * Lazily creates one badge per navigation item and caches it, so repeated calls for the same item
 * return the same badge.
 */
package com.vallavik.core.common.view.other;

import q.rorbin.badgeview.Badge;
import display.DisplayUtils;
import app.util.ResourceHelper;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.HashMap;

import q.rorbin.badgeview.QBadgeView;

public class XBottomNavigationBar extends BottomNavigationViewEx {
    /**
     * Keyed by the value passed to getOrCreateItemBadge.
     */
    public final HashMap<Integer, Badge> badgeCache = new HashMap<>();

    public XBottomNavigationBar(Context context) {
        super(context);
    }

    public XBottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XBottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * menuId is used as a position in the item view array. When it is out of range, the exception
     * is ignored and the badge is still built with a null item and cached.
     */
    public final Badge getOrCreateItemBadge(int menuId) {
        Badge badge = badgeCache.get(menuId);
        if (badge != null) {
            return badge;
        }
        QBadgeView badgeView = new QBadgeView(getContext());
        badgeView.f(14.0F, 4.0F);
        BottomNavigationItemView menu = null;
        try {
            menu = this.getBottomNavigationItemViews()[menuId];
        } catch (Exception ignored) {
        }
        badgeView.b(menu);
        badgeView.r = ResourceHelper.Holder.INSTANCE.getColor(2131034225);
        // The 2 dp value is converted to pixels for this display.
        badgeView.t = DisplayUtils.dpToPx(badgeView.getContext(), 2.0F);
        badgeView.invalidate();
        badgeView.a("");
        badgeCache.put(menuId, badgeView);
        return badgeView;
    }

}
