/*
 * Popup main menu built from layout_main_menu. initView binds its panels and frames to fields.
 * initListener attaches click listeners to seven panels, each created with this menu and an
 * integer. updateViews shows or hides the ads panel and bottom frame according to adsHidden and
 * always shows the top frame and header. initListener and updateViews dereference the fields
 * without null checks, so initView must run before them. The setter methods only store externally
 * supplied listeners in fields.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.dialog;

import app.ui.handlers.ActionClickListener2;
import app.ui.handlers.DialogClickHandler;
import app.ui.handlers.MenuClickHandler;
import app.ui.handlers.MultiClickListener;

import app.download.ui.MenuClickListener2;
import app.download.ui.NavigationClickListener;

import ui.PanelClickListener;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vallavik.core.common.base.popupmenu.BaseMenuPopupMenu;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

public class PopMainMenu extends BaseMenuPopupMenu {
    public PopMainMenu(Context context) {
        super(context);
    }

    /**
     * Null until initView binds it from the layout.
     */
    public LinearLayout headerPanel;

    public LinearLayout accountPanel;
    public LinearLayout adsPanel;
    public LinearLayout settingPanel;
    public FrameLayout topFrame;
    public LinearLayout tutorialsPanel;
    public LinearLayout themePanel;
    public LinearLayout sharePanel;
    public LinearLayout disclaimerPanel;
    public LinearLayout removeAdsPanel;

    public FrameLayout bottomFrame;

    /**
     * Filled only by the matching setter methods below.
     */
    public View.OnClickListener accountManagerListener;
    public View.OnClickListener settingListener;
    public View.OnClickListener removeAdsListener;
    public View.OnClickListener tutorialsListener;
    public View.OnClickListener themeListener;
    public View.OnClickListener shareListener;
    public View.OnClickListener disclaimerListener;

    /**
     * Read only by updateViews. setAdsVisible changes the views directly and does not update this
     * flag.
     */
    public boolean adsHidden;

    @Override
    public int getLayoutId() {
        return R.layout.layout_main_menu;
    }

    @Override
    public final void updateViews() {
        // Applies adsHidden. Unlike setAdsVisible, this assumes every view is bound.
        if (adsHidden) {
            adsPanel.setVisibility(View.GONE);
            bottomFrame.setVisibility(View.GONE);

        } else {
            adsPanel.setVisibility(View.VISIBLE);
            bottomFrame.setVisibility(View.VISIBLE);
        }

        // The top frame and header are made visible whatever the adsHidden value.
        topFrame.setVisibility(View.VISIBLE);
        headerPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initListener() {
        // Each panel's listener receives this menu and an integer code. MenuClickHandler takes the
        // two arguments in the opposite order from the others.
        accountPanel.setOnClickListener(new ActionClickListener2(3, this));

        settingPanel.setOnClickListener(new MultiClickListener(4, this));

        tutorialsPanel.setOnClickListener(new MenuClickListener2(1, this));

        sharePanel.setOnClickListener(new NavigationClickListener(2, this));

        themePanel.setOnClickListener(new DialogClickHandler(2, this));

        disclaimerPanel.setOnClickListener(new MenuClickHandler(this, 1));

        removeAdsPanel.setOnClickListener(new PanelClickListener(1, this));
    }

    @Override
    public final void initView() {
        // The casts fail with ClassCastException if an id points to a different view type. A
        // missing id leaves the field null, and initListener would then throw.
        headerPanel = (LinearLayout) findViewById(R.id.header_panel);

        accountPanel = (LinearLayout) findViewById(R.id.account_panel);

        adsPanel = (LinearLayout) findViewById(R.id.ads_holder);

        settingPanel = (LinearLayout) findViewById(R.id.setting_panel);
        topFrame = (FrameLayout) findViewById(R.id.frame_top);

        bottomFrame = (FrameLayout) findViewById(R.id.frame_bottom);

        tutorialsPanel = (LinearLayout) findViewById(R.id.tutorial_panel);

        themePanel = (LinearLayout) findViewById(R.id.theme_panel);

        sharePanel = (LinearLayout) findViewById(R.id.share_panel);

        disclaimerPanel = (LinearLayout) findViewById(R.id.disclaimer_panel);

        removeAdsPanel = (LinearLayout) findViewById(R.id.panel_remove_ad);
    }

    /**
     * The setters only assign: a second call replaces the earlier listener, and passing null
     * clears it.
     */
    public void setSettingListener(View.OnClickListener listener) {
        settingListener = listener;
    }

    public void setAccountManagerListener(View.OnClickListener listener) {
        accountManagerListener = listener;
    }

    public void setRemoveadsListener(View.OnClickListener listener) {
        removeAdsListener = listener;
    }

    public void setTutorialsListener(View.OnClickListener listener) {
        tutorialsListener = listener;
    }

    public void setThemeListener(View.OnClickListener listener) {
        themeListener = listener;
    }

    public void setShareListener(View.OnClickListener listener) {
        shareListener = listener;
    }

    public void setDisclaimerListener(View.OnClickListener listener) {
        disclaimerListener = listener;
    }

    /**
     * hide=true sets the ads panel and bottom frame to GONE, and false sets them to VISIBLE.
     * Unlike updateViews, each view is null-checked. adsHidden is not changed, so a later
     * updateViews call reapplies the flag's value.
     */
    public final void setAdsVisible(boolean hide) {
        if (hide) {
            if (adsPanel != null) {
                adsPanel.setVisibility(View.GONE);
            }

            if (bottomFrame != null) {
                bottomFrame.setVisibility(View.GONE);
            }
        } else {
            if (adsPanel != null) {
                adsPanel.setVisibility(View.VISIBLE);
            }

            if (bottomFrame != null) {
                bottomFrame.setVisibility(View.VISIBLE);
            }
        }
    }
}
