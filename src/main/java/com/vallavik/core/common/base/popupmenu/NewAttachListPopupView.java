/*
 * Attach popup that shows MenuItem2 entries as a vertical RecyclerView list with colour dividers.
 * w() builds a MenuItemAdapter over the items list. Tapping a row passes the item to
 * itemSelectListener, if set, and then calls m(). MenuItem2 equality compares only key, which by
 * default is textRes as a string.
 */
package com.vallavik.core.common.base.popupmenu;

import listeners.DownloadListenerView;

import providers.DividerProvider;

import android.content.Context;
import android.graphics.Paint;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import java.util.ArrayList;
import java.util.List;

import app.util.ResourceHelper;

@SuppressWarnings({"unused", "ConstantConditions"})
public class NewAttachListPopupView extends AttachPopupView {
    public RecyclerView recyclerView;
    public MenuItemAdapter adapter;
    // Optional; when null, a tap only calls m().
    public OnItemSelectListener itemSelectListener;

    public interface OnItemSelectListener {
        void onItemSelected(final MenuItem2 menuItem);
    }

    // Icon, text and colour are resource ids; MenuItemAdapter treats -1 in iconRes or textColor as
    // absent.
    public static final class MenuItem2 {
        public final int iconRes;
        public final int textRes;
        public final int textColor;
        /**
         * -1 leaves the icon's padding alone; other values are dp.
         */
        public int iconPadding = -1;
        /**
         * Identifies the item in equals; the constructors set it from textRes, so textRes 42 gives
         * key "42".
         */
        public String key = "";

        public MenuItem2(@DrawableRes int iconRes, @StringRes int textRes,
                         @ColorRes int textColor) {
            this.textColor = textColor;
            this.iconRes = iconRes;
            this.textRes = textRes;
            key = "" + textRes;

        }

        public MenuItem2(@DrawableRes int iconRes, @StringRes int textRes) {
            // Uses R.color.colorMenu, so items built this way never take the adapter's -1 path for
            // keeping the layout colour.
            this.textColor = R.color.colorMenu;
            this.iconRes = iconRes;
            this.textRes = textRes;
            key = "" + textRes;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == null) {
                return false;
            } else if (o instanceof MenuItem2) {
                // Only key is compared, so two items with the same text are equal even if icon or
                // colour differ.
                return key.equals(((MenuItem2) o).key);
            } else {
                return false;
            }
        }
    }

    // Filled by AttachMenuManager.addItem; w() creates the adapter over this list.
    public final ArrayList<MenuItem2> items = new ArrayList<>();

    public NewAttachListPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_attach_popup_list;
    }

    @Override
    public final void w() {
        super.w();
        // The list view is looked up only after super.w() has run.
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setVisibility(VISIBLE);
        final Context context = getContext();
        final DividerProvider dividerProvider = new DividerProvider(9);
        context.getResources();
        final DownloadListenerView listenerView = new DownloadListenerView(4);
        // The divider colour is read once, each time w() runs.
        final int dividerColor = ResourceHelper.Holder.INSTANCE.getColor(R.color.dividerColorMenu);
        final W4.b_2 colorProvider = new W4.b_2(dividerColor);
        final W4.c_2 defaultProvider = new W4.c_2();
        // The divider decoration gets the colour provider, a new Paint and the providers built
        // above before it is added to the list.
        final W4.d_2 divider = new W4.d_2();
        divider.a_5 = W4.a_2.b_2.DRAWABLE;
        divider.a_5 = W4.a_2.b_2.COLOR;
        divider.c = colorProvider;
        divider.e = new Paint();
        divider.d = defaultProvider;
        divider.b = dividerProvider;
        divider.f = listenerView;
        recyclerView.addItemDecoration(divider);
        // LinearLayoutManager is vertical by default, which gives one column of menu rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MenuItemAdapter(R.layout.layout_attach_list_item_contacts, items);
        // Gets the position of the tapped row.
        adapter.e_3 = new q4.d_2.b_2() {
            @Override
            public final void a(int position) {
                if (itemSelectListener != null && adapter != null) {
                    final List<MenuItem2> list = adapter.a;
                    // An empty list is skipped. A failing listener or a position out of range is
                    // caught, so m() is still reached.
                    if (list != null && list.size() > 0) {
                        try {
                            itemSelectListener.onItemSelected(list.get(position));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Called after every tap, whether or not a listener handled it.
                m();

            }
        };
        recyclerView.setAdapter(adapter);
    }


    // Calls m() and returns true.
    @Override
    public final boolean x() {

        m();
        return true;
    }

}
