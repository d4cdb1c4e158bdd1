/*
 * Click listener that performs no action: a click only reads SettingActivity.DEFAULT_CODE2 and
 * returns.
 */
package app.ui.handlers;

import android.view.View;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int defaultCode = SettingActivity.DEFAULT_CODE2;
    }
}
