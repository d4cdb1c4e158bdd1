/*
 * Abstract fragment base that sets up a sliding top and bottom panel with arrow controls before
 * the subclass initializes. beforeInit looks up the panels and arrows, offsets the panels by the
 * status bar height (the top one upward, the bottom one downward), and attaches click listeners to
 * whichever arrows exist. Subclasses supply what happens when the panel visibility toggles and
 * when the top button is clicked.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.base;

import app.ui.handlers.ActionClickListener2;

import app.download.permission.ToggleClickListener;

import common.DisplayHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import java.lang.ref.WeakReference;

public abstract class IBaseFragment extends MyBaseFragment {

    // Main gui components, shared by sub classes
    public ImageView topArrow;
    public ImageView bottomArrow;
    public volatile boolean isLoaded2 = false;

    public View topPanel;
    public View bottomPanel;

    /**
     * Holds the status bar height from DisplayHelper. It is public, so subclasses can read the
     * same distance when moving the panels back.
     */
    public int panelOffset;

    @Override
    public final void beforeInit(Bundle bundle) {
        topPanel = findView(R.id.top_panel);
        bottomPanel = findView(R.id.bottom_panel);

        final RelativeLayout layout1 = (RelativeLayout) findView(R.id.floating_download_button_template_1);
        final TextView textView1 = (TextView) findView(R.id.title_1);
        final ImageView imageView1 = (ImageView) findView(R.id.icon_1);

        final RelativeLayout layout2 = (RelativeLayout) findView(R.id.floating_download_button_template_2);
        final TextView textView2 = (TextView) findView(R.id.title_2);
        final ImageView imageView2 = (ImageView) findView(R.id.icon_2);

        final RelativeLayout layout3 = (RelativeLayout) findView(R.id.floating_download_button_template_3);
        final TextView textView3 = (TextView) findView(R.id.title_3);
        final ImageView imageView3 = (ImageView) findView(R.id.icon_3);

        topArrow = (ImageView) findView(R.id.top_arrow);
        TextView topArrowText = (TextView) findView(R.id.top_arrow_text);

        bottomArrow = (ImageView) findView(R.id.bottom_arrow);

        // For example, an offset of 63 gives the top panel translationY -63 and the bottom panel
        // +63. Each panel is null-checked because a layout may not contain it.
        panelOffset = DisplayHelper.getStatusBarHeight();
        if (topPanel != null) {
            topPanel.setTranslationY(-panelOffset);
        }
        if (bottomPanel != null) {
            bottomPanel.setTranslationY(panelOffset);
        }

        final WeakReference<IBaseFragment> fragmentRef;
        fragmentRef = new WeakReference<>(this);

        // Both arrow listeners are given this fragment; the top arrow's gets code 2 and the bottom
        // arrow's gets 0. An arrow missing from the layout simply gets no listener.
        if (topArrow != null) {
            topArrow.setOnClickListener(new ActionClickListener2(2, this));
        }
        if (bottomArrow != null) {
            bottomArrow.setOnClickListener(new ToggleClickListener(this, 0));
        }
    }

    /**
     * Subclasses implement this to react when the panels are shown or hidden.
     */
    public abstract void onPanelToggled(boolean visible);

    public abstract void onTopButtonClick();
}
