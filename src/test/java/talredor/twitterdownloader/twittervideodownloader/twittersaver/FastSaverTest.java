/*
 * Runs the auto-download flow end to end under Robolectric, with SDK_INT forced to 28 for the
 * whole run. The settings switch asks for FastSaverService, and the test builds that service by
 * hand from the captured intent so that it goes into the foreground with its notification.
 * Clipboard changes made while the app counts as backgrounded are then checked against LitePal:
 * plain text saves nothing, and post links end as finished DownloadModel rows. awaitFinished keeps
 * the download engine running by building its service whenever one is requested. Finally the
 * notification's first action stops the service and clears IS_AUTO_DOWNLOAD, after which a copied
 * link is no longer saved.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Switch;

import com.android.model.DownloadItemModel;
import com.vallavik.core.common.base.AppForeground;
import com.android.model.DownloadModel;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.download.DownloadDirectory;
import app.prefs.PreferenceHelper;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.service.FastSaverService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Auto download (below API 29): the settings switch starts the clipboard watcher, a copied post downloads, "turn off" stops it. */
@RunWith(RobolectricTestRunner.class)
public class FastSaverTest {

    /**
     * awaitFinished finds saved posts by a URL that ends with the post id, which is the last part
     * of this link.
     */
    private static final String LINK = "https://x.com/sample_author/status/1790000000000000001";

    @Test
    public void switchStartsTheWatcherACopiedPostDownloadsAndTurnOffStopsIt() throws Exception {
        // The app offers auto download below API 29: the device reports API 28 before the first screen.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // The try/finally puts SDK_INT back to 35 even when an assertion fails, so the forced
        // value is never left behind.
        try {
            runAutoDownload();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    private void runAutoDownload() throws Exception {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so that IS_AUTO_DOWNLOAD starts out false and the click below is what turns it
        // on.
        PreferenceHelper.Holder.INSTANCE.preferences.edit().clear().commit();
        // Both storage permissions are granted up front, because no permission prompt can be
        // answered in this test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers StatFs figures (100000 blocks total, free and available) for the download
        // folder path, so a free-space check there sees room instead of Robolectric's empty
        // default.
        ShadowStatFs.registerStats(DownloadDirectory.DirectoryHolder.INSTANCE.getDirectoryWithSeparator(), 100000, 100000, 100000);

        // the switch starts the service
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        // The switch is looked up by id and must be shown, which the forced API level of 28
        // allows.
        Switch autoDownload = screen.get().findViewById(R.id.ne);
        assertTrue(autoDownload.isShown());
        autoDownload.performClick();
        // Robolectric records startService calls without running them; the captured intent is used
        // to build the service below.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FastSaverService.class.getName(), started.getComponent().getClassName());
        assertTrue(PreferenceHelper.Holder.INSTANCE.getBoolean("IS_AUTO_DOWNLOAD", false));

        // the service runs in the foreground with its notification and two actions
        ServiceController<FastSaverService> controller = Robolectric.buildService(FastSaverService.class, started).create().startCommand(0, 1);
        FastSaverService service = controller.get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(1004, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("CHANNEL_AUTO_DOWNLOAD_ID", notification.getChannelId());
        assertEquals(2, notification.actions.length);
        // actions[0] is the turn-off action, which is sent again at the end of the test.
        assertEquals(app.getString(R.string.common_turn_off_action), notification.actions[0].title.toString());

        // the user leaves the app to copy links elsewhere: other text is left alone, a post link downloads
        // (Robolectric runs no process-lifecycle provider, so the foreground checker is told directly.)
        screen.pause().stop();
        AppForeground.Holder.INSTANCE.inBackground = true;
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "just some words"));
        // Moves the main looper two seconds ahead so any delayed clipboard handling runs before
        // the count of zero is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, LitePal.count(DownloadModel.class));

        clipboard.setPrimaryClip(ClipData.newPlainText("link", LINK));
        DownloadModel saved = awaitFinished(app, "1790000000000000001");
        DownloadItemModel file = LitePal.where("downloadId=?", saved.getDownloadId()).findFirst(DownloadItemModel.class);
        // A length above zero shows that bytes were actually written to the file at saveFilePath.
        assertTrue(new java.io.File(file.getSaveFilePath()).length() > 0);

        // a post with a photo before its video keeps the photo and the video's best variant
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://x.com/sample_author/status/1790000000000000004"));
        saved = awaitFinished(app, "1790000000000000004");
        java.util.List<DownloadItemModel> files = LitePal.where("downloadId=?", saved.getDownloadId()).find(DownloadItemModel.class);
        // Two items: the photo and a single video variant, where the kept video's link ends with
        // the 1280x720 file name.
        assertEquals(2, files.size());
        assertTrue(files.stream().anyMatch(f -> f.getLink().endsWith("video_8002_1280x720.mp4")));

        // "turn off": the notification's broadcast stops the running service and clears the setting
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, FastSaverService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // Sending the PendingIntent delivers the broadcast, and idling the looper lets it be
        // handled.
        notification.actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(FastSaverService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(PreferenceHelper.Holder.INSTANCE.getBoolean("IS_AUTO_DOWNLOAD", true));

        // once stopped, copied links are no longer watched
        controller.destroy();
        // Earlier rows are removed so that only a save caused by the new clipboard text could
        // match the query below.
        LitePal.deleteAll(DownloadModel.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://x.com/sample_author/status/1790000000000000002"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(LitePal.where("url like ?", "%1790000000000000002").findFirst(DownloadModel.class));
    }

    /**
     * Up to 800 rounds, each moving the looper 100 ms and sleeping 20 ms, so a failure needs at
     * least 16 s of wall time and 80 s of looper time.
     */
    private static DownloadModel awaitFinished(Application app, String postId) throws InterruptedException {
        DownloadModel saved = null;
        for (int i = 0; i < 800 && saved == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // FileDownloader (shared-process mode) starts its service and connects in its onStartCommand
            Intent engine = shadowOf(app).getNextStartedService();
            // Only the engine's shared-process service intent is started here; any other
            // started-service intent is taken off the queue and ignored.
            if (engine != null && engine.getComponent().getClassName().equals(FileDownloadService.SharedMainProcessService.class.getName())) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, engine).create().startCommand(0, 1);
            }
            Thread.sleep(20);
            // The pattern "%" + postId matches a URL ending in the id, and isDownloadFinish=1
            // waits for the download to complete, not just for the row to exist.
            saved = LitePal.where("url like ? and isDownloadFinish=1", "%" + postId).findFirst(DownloadModel.class);
        }
        assertNotNull(saved);
        return saved;
    }
}
