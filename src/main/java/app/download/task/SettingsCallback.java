/*
 * Groups small callbacks that copy a message to the clipboard, show a throwable's message with
 * ToastUtils, and log a settings-fetch failure at error level. It also holds two static arithmetic
 * helpers.
 */
package app.download.task;

import app.listener.FailureListener;

import android.util.Log;

import com.android.model.DownloadItemModel;
import com.google.android.gms.internal.ads.w10;

import app.callback.DurationCallback;
import app.functions.ConsumerCallback;
import common.ToastUtils;

public final class SettingsCallback implements DurationCallback, ConsumerCallback, FailureListener {
    public static int sumWithCode(int i, int i2, int i3) {
        // Adds i2 and i3 to whatever w10.n returns for i.
        return w10.n(i) + i2 + i3;
    }

    public static int sumWithStringLength(int i, int i2, String str) {
        // Example: "abc" with 1 and 2 gives 6, and a null str throws.
        return str.length() + i + i2;
    }

    @Override
    public void onMessage(String str) {
        DownloadItemModel.copyAllToClipboard(str);
    }

    @Override
    public void accept(Object obj) {
        // The object must be a Throwable, otherwise the cast throws.
        ToastUtils.show(((Throwable) obj).getMessage());
    }

    @Override
    public void onFailure(Exception exc) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exc);
    }
}
