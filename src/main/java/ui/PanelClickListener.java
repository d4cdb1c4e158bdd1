package ui;

import android.view.View;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.dialog.PopMainMenu;

/**
 * Click on a panel. Kind 1: the main menu's remove-ads panel runs the menu's remove-ads listener
 * and closes the menu.
 */
public final class PanelClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PanelClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                PopMainMenu menu = (PopMainMenu) target;
                if (menu.removeAdsListener != null) {
                    menu.removeAdsListener.onClick(view);
                }
                menu.m();
                break;
            }
            default:
                break;
        }
    }
}
