/*
 * Button for a bulletin dialog. It opens the bulletin's website from MainActivity when there is
 * one, and then closes the dialog.
 */
package app.ui.handlers;

import android.view.View;

import com.android.model.BulletinModel;

import app.measurement.ValueProvider;
import app.ui.MessageDialog;
import app.util.IntentHelper;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

public final class WebsiteDismissClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final BulletinModel bulletin;
    public final MessageDialog dialog;

    public WebsiteDismissClickListener(MainActivity mainActivity, BulletinModel bulletinModel, MessageDialog messageDialog) {
        this.activity = mainActivity;
        this.bulletin = bulletinModel;
        this.dialog = messageDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = MainActivity.INITIAL_VALUE;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        BulletinModel bulletinModel = this.bulletin;
        // A blank website skips opening, but the dialog is still dismissed, so every click closes
        // it.
        if (!ValueProvider.isBlank(bulletinModel.getWebsite())) {
            IntentHelper.openUrlConditionally(mainActivity, bulletinModel.getWebsite());
        }
        this.dialog.dismiss();
    }
}
