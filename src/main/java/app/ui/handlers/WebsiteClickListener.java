/*
 * Opens the website of a bulletin from MainActivity when clicked. Any checks on the URL are left
 * to IntentHelper.openUrlConditionally.
 */
package app.ui.handlers;

import android.view.View;

import com.android.model.BulletinModel;

import app.util.IntentHelper;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

public final class WebsiteClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final BulletinModel bulletin;

    public WebsiteClickListener(MainActivity mainActivity, BulletinModel bulletinModel) {
        this.activity = mainActivity;
        this.bulletin = bulletinModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = MainActivity.INITIAL_VALUE;
        MainActivity mainActivity = this.activity;
        // Throws NullPointerException here if the activity is null, before the URL is read.
        mainActivity.getClass();
        BulletinModel bulletinModel = this.bulletin;
        IntentHelper.openUrlConditionally(mainActivity, bulletinModel.getWebsite());
    }
}
