// Stand-in for com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx (library not served): a
// Material BottomNavigationView that can follow a ViewPager and hands out its item views.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * A BottomNavigationView whose items can be driven by position. After setupWithViewPager, selecting
 * the item at position i shows page i and showing page i selects item i; a listener set with
 * setOnItemSelectedListener still hears every selection first.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    private OnItemSelectedListener userListener;
    private ViewPager viewPager;
    private boolean syncing;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        userListener = listener;
        if (viewPager == null) {
            super.setOnItemSelectedListener(listener);
        }
    }

    /** Links the items to the pages of viewPager by position. */
    public void setupWithViewPager(ViewPager pager) {
        this.viewPager = pager;
        if (pager == null) {
            super.setOnItemSelectedListener(userListener);
            return;
        }
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (userListener != null && !userListener.onNavigationItemSelected(item)) {
                    return false;
                }
                int position = indexOf(item);
                if (!syncing && viewPager != null && position >= 0 && viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position, false);
                }
                return true;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager == null) {
                    return;
                }
                syncing = true;
                try {
                    selectTab(position);
                } finally {
                    syncing = false;
                }
            }
        });
        selectTab(pager.getCurrentItem());
    }

    /** Selects the item at position; a position outside the menu is ignored. */
    public void selectTab(int position) {
        Menu menu = getMenu();
        if (position >= 0 && position < menu.size()) {
            setSelectedItemId(menu.getItem(position).getItemId());
        }
    }

    /** The item views, in menu order. */
    public BottomNavigationItemView[] getBottomNavigationItemViews() {
        List<BottomNavigationItemView> views = new ArrayList<>();
        View menuView = (View) getMenuView();
        if (menuView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) menuView;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof BottomNavigationItemView) {
                    views.add((BottomNavigationItemView) child);
                }
            }
        }
        return views.toArray(new BottomNavigationItemView[0]);
    }

    private int indexOf(MenuItem item) {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) {
                return i;
            }
        }
        return -1;
    }
}
