package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.download3.GuestTokenStore;
import app.download3.TwitterShareHelper;
import app.ui.handlers.CallbackHandler;
import app.ui3.DownloadDialog;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.StandIns;

/**
 * The core download job (J1) and the batch re-download (J2) against the site's stand-in: a link
 * goes through CallbackHandler.onConfirm (what MainActivity.downloadFile runs once permissions
 * are held) or DownloadDialogManager.dispatchDownloads, and ends with files, rows and notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreDownloadJobTest {
    static final String VIDEO = "https://x.com/sample_author/status/1790000000000000001";
    static final String PHOTOS = "https://x.com/photo_poster/status/1790000000000000002";

    /** A screen of the app's type on top, as when a link arrives on the home screen. */
    public static class Host extends base.HostActivity {
    }

    Application app;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.POST_NOTIFICATIONS", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SharedMainProcessService.class),
                Robolectric.setupService(FileDownloadService.SharedMainProcessService.class).get().onBind(new Intent()));
        Robolectric.buildActivity(Host.class).setup();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static DownloadModel finished(String tweetUrlPart) {
        return LitePal.where("url like ? and isDownloadFinish=1", "%" + tweetUrlPart).findFirst(DownloadModel.class);
    }

    static void assertFiles(String downloadId, int count) {
        List<DownloadItemModel> items = LitePal.where("downloadId=?", downloadId).find(DownloadItemModel.class);
        assertEquals(count, items.size());
        for (DownloadItemModel item : items) {
            assertTrue(item.getSaveFilePath(), new File(item.getSaveFilePath()).length() > 0);
        }
    }

    @Test
    public void sharedVideoAndPhotoLinksEndWithFilesRowsAndNotifications() throws Exception {
        new CallbackHandler(4, VIDEO).onConfirm();
        await(() -> finished("1790000000000000001") != null);
        DownloadModel video = finished("1790000000000000001");
        assertFiles(video.getDownloadId(), 1);
        // The best mp4 variant by bitrate is the one fetched, not the 640x360 one or the playlist.
        DownloadItemModel item = LitePal.where("downloadId=?", video.getDownloadId()).findFirst(DownloadItemModel.class);
        assertTrue(item.getLink(), item.getLink().contains("1280x720") && item.getLink().endsWith(".mp4"));

        new CallbackHandler(4, PHOTOS).onConfirm();
        await(() -> ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
        dialog.selectAll(true);
        dialog.confirmButton.performClick();
        await(() -> finished("1790000000000000002") != null);
        assertFiles(finished("1790000000000000002").getDownloadId(), 3);

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertTrue(shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> "CHANNEL_DOWNLOAD_FINISH_ID".equals(n.getChannelId())));
    }

    @Test
    public void selectedHistoryPostsAreFetchedAgainWithProgressPerLink() throws Exception {
        List<Object> progress = new ArrayList<>();
        events.DownloadEventReporter.listen(com.android.model.AddDownloadLinkModel.class, 100).d(
                new w6.c_2<>(v -> progress.add(v), e -> { }));
        ArrayList<String> links = new ArrayList<>();
        links.add(VIDEO);
        links.add(PHOTOS);
        DownloadDialogManager.DialogManagerHolder.INSTANCE.dispatchDownloads(links);
        await(() -> finished("1790000000000000001") != null && ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        assertEquals(2, progress.size());
        assertFiles(finished("1790000000000000001").getDownloadId(), 1);
    }

    @Test
    public void linkChecksAndUnknownPostGiveTheCodesOwnMessages() throws Exception {
        assertEquals(app.getString(2131755209), TwitterShareHelper.getDownloadMessage(""));
        assertEquals(app.getString(2131755250), TwitterShareHelper.getDownloadMessage("https://example.com/a/status/1"));
        new CallbackHandler(4, VIDEO).onConfirm();
        await(() -> finished("1790000000000000001") != null);
        assertEquals(app.getString(2131755077), TwitterShareHelper.getDownloadMessage(VIDEO));

        new CallbackHandler(4, "https://example.com/a/status/1").onConfirm();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(2131755250), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        new CallbackHandler(4, "https://x.com/nobody/status/1790000000000000099").onConfirm();
        await(() -> ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog() instanceof app.ui3.MessageDialog);
        assertTrue(ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog() instanceof app.ui3.MessageDialog);
        assertTrue(LitePal.where("url like ?", "%1790000000000000099").find(DownloadModel.class).isEmpty());
    }

    @Test
    public void aStaleGuestTokenIsReplacedByAFreshOne() throws Exception {
        GuestTokenStore store = GuestTokenStore.Holder.instance;
        store.guestToken = "stale";
        store.guestTokenSavedAt = 0;
        new CallbackHandler(4, VIDEO).onConfirm();
        await(() -> finished("1790000000000000001") != null);
        assertNotEquals("stale", store.guestToken);
        assertFalse(store.guestToken.isEmpty());
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - store.guestTokenSavedAt) < 60);
    }
}
