/*
 * Handles two clicks: kind 0 steps the help pager back one page, and any other kind dismisses a
 * single-action dialog.
 */
package app.ui.handlers;

import android.view.View;

import app.ui3.SingleActionDialog;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HelpActivity;

/**
 * Click listener whose action depends on {@code kind}.
 */
public final class HelpPageClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public HelpPageClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Go back one help page, not below the first
                HelpActivity activity = (HelpActivity) target;
                int i = activity.currentPage - 1;
                activity.currentPage = i;
                // From page 0 the decrement gives -1, which is clamped back to 0, so
                // setCurrentItem(0) is called again instead of with a negative index.
                if (i < 0) {
                    activity.currentPage = 0;
                }
                activity.viewPager.setCurrentItem(activity.currentPage);
                break;
            default:
                ((SingleActionDialog) target).dismiss();
                break;
        }
    }
}
