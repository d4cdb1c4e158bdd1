package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Looper;

import app.download3.GuestTokenStore;
import app.measurement.ConfigValueSupplier;
import app.download3.TwitterShareHelper;
import app.ui.handlers.CallbackHandler;
import app.ui3.DownloadDialog;
import app.ui3.MessageDialog;
import app.ui3.NonCancelableDialog;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HistoryActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.StandIns;

/**
 * The core download job and the batch re-download against the site's stand-in: a link
 * goes through CallbackHandler.onConfirm (what MainActivity.downloadFile runs once permissions
 * are held) or the history's select mode and "download again", and ends with files, rows and notifications.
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
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.POST_NOTIFICATIONS", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        // FileDownloader keeps its service in the app's process (assets/filedownloader.properties): it
        // asks for it with startService and is connected once the service's onStartCommand runs.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        LitePal.deleteAll(DownloadItemModel.class);
        LitePal.deleteAll(DownloadModel.class);
        LitePal.deleteAll(com.android.model.DownloadUserModel.class);
        File[] saved = new File(DownloadDirectory.DirectoryHolder.INSTANCE.getDirectoryWithSeparator()).listFiles();
        for (File file : saved != null ? saved : new File[0]) {
            file.delete();
        }
        // Robolectric's file system reports no free space unless told; the code needs 5 MB.
        ShadowStatFs.registerStats(DownloadDirectory.DirectoryHolder.INSTANCE.getDirectoryWithSeparator(), 100000, 100000, 100000);
        Robolectric.buildActivity(Host.class).setup();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // FileDownloader hands its callbacks to the main looper with short delays, so the looper's
        // clock moves on with the real one.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static DownloadModel finished(String tweetUrlPart) {
        return LitePal.where("url like ? and isDownloadFinish=1", "%" + tweetUrlPart).findFirst(DownloadModel.class);
    }

    /** The id of a record of the post whose items are all on disk again. */
    static String fetched(String tweetUrlPart, int items) {
        for (DownloadModel post : LitePal.where("url like ?", "%" + tweetUrlPart).find(DownloadModel.class)) {
            List<DownloadItemModel> rows = LitePal.where("downloadId=?", post.getDownloadId()).find(DownloadItemModel.class);
            if (rows.size() == items && rows.stream().allMatch(r -> new File(r.getSaveFilePath()).length() > 0)) {
                return post.getDownloadId();
            }
        }
        return null;
    }

    static void assertFiles(String downloadId, int count) {
        List<DownloadItemModel> items = LitePal.where("downloadId=?", downloadId).find(DownloadItemModel.class);
        assertEquals(count, items.size());
        for (DownloadItemModel item : items) {
            assertTrue(item.getSaveFilePath(), new File(item.getSaveFilePath()).length() > 0);
        }
    }

    /** Waits for the item choice of a post to open and confirms what is chosen in it. */
    static void confirmDownloadDialog(int shownBefore) throws InterruptedException {
        await(() -> downloadDialogs().size() > shownBefore);
        DownloadDialog dialog = downloadDialogs().get(downloadDialogs().size() - 1);
        dialog.confirmButton.performClick();
    }

    static List<DownloadDialog> downloadDialogs() {
        List<DownloadDialog> dialogs = new ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DownloadDialog) {
                dialogs.add((DownloadDialog) d);
            }
        }
        return dialogs;
    }

    @Test
    public void sharedVideoAndPhotoLinksEndWithFilesRowsAndNotifications() throws Exception {
        // A video with two mp4 variants opens the item choice with the best one chosen.
        new CallbackHandler(4, VIDEO).onConfirm();
        // The rows' listeners are told of the finish (a full bar, the saved file played).
        await(() -> downloadDialogs().size() > 0);
        List<Integer> statesAtFinish = new ArrayList<>();
        for (Object choice : downloadDialogs().get(0).adapter.items) {
            DownloadManager.DownloadManagerHolder.INSTANCE.registerListener(((DownloadItemModel) choice).getDownloadObjectId(), "row", new DownloadListener() {
                @Override
                public void onFinish(app.download.tasks.DownloadRecord record) {
                    statesAtFinish.add(record.getItem().getDownloadState());
                }
            });
        }
        confirmDownloadDialog(0);
        await(() -> finished("1790000000000000001") != null);
        assertEquals(List.of(5), statesAtFinish);
        DownloadModel video = finished("1790000000000000001");
        assertFiles(video.getDownloadId(), 1);
        DownloadItemModel item = LitePal.where("downloadId=?", video.getDownloadId()).findFirst(DownloadItemModel.class);
        assertTrue(item.getLink(), item.getLink().contains("1280x720") && item.getLink().endsWith(".mp4"));

        new CallbackHandler(4, PHOTOS).onConfirm();
        confirmDownloadDialog(1);
        await(() -> finished("1790000000000000002") != null);
        assertFiles(finished("1790000000000000002").getDownloadId(), 3);

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertTrue(shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> "CHANNEL_DOWNLOAD_FINISH_ID".equals(n.getChannelId())));
    }

    @Test
    public void historyDownloadAgainFetchesWhatAPostLacksAndSkipsACompleteOne() throws Exception {
        // The video post is downloaded whole; of the photo post (two photos and a GIF) only the
        // first photo is chosen.
        new CallbackHandler(4, VIDEO).onConfirm();
        confirmDownloadDialog(0);
        await(() -> finished("1790000000000000001") != null);
        new CallbackHandler(4, PHOTOS).onConfirm();
        await(() -> downloadDialogs().size() == 2);
        DownloadDialog choice = downloadDialogs().get(1);
        choice.recyclerView.measure(0, 0);
        choice.recyclerView.layout(0, 0, 1000, 2000);
        int rows = choice.adapter.getItemCount();
        assertEquals(3, rows);
        for (int i = 1; i < rows; i++) {
            android.view.View box = choice.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.select_box);
            await(box::isShown);
            box.performClick();
        }
        choice.confirmButton.performClick();
        await(() -> finished("1790000000000000002") != null);
        assertFiles(finished("1790000000000000002").getDownloadId(), 1);

        List<Object> progress = new ArrayList<>();
        events.DownloadEventReporter.listen(com.android.model.AddDownloadLinkModel.class, 100).d(
                new w6.c_2<>(v -> progress.add(v), e -> { }));
        ShadowToast.reset();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        await(() -> history.postFragment.adapter != null && history.postFragment.adapter.data.size() == 2);
        // Select mode from the toolbar, select both posts, then "download again".
        history.toolbar.getMenu().performIdentifierAction(R.id.select_multiselect, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        history.menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        history.secondaryContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two posts go through the rewarded offer; the ads stand-in reports the reward.
        NonCancelableDialog offer = (NonCancelableDialog) ShadowDialog.getLatestDialog();
        offer.messageView.performClick();
        // The complete video post gives "already downloaded"; the photo post is looked up again,
        // and its choice fetches the photo and the GIF that it lacks.
        await(() -> downloadDialogs().size() == 3);
        assertEquals(1, progress.size());
        assertTrue(ShadowToast.showedToast(app.getString(2131755077)));
        confirmDownloadDialog(2);
        await(() -> fetched("1790000000000000002", 3) != null && finished("1790000000000000002") != null);
        assertFiles(finished("1790000000000000002").getDownloadId(), 3);
        assertFiles(finished("1790000000000000001").getDownloadId(), 1);
    }

    @Test
    public void linkChecksAndUnknownPostGiveTheCodesOwnMessages() throws Exception {
        assertEquals(app.getString(2131755209), TwitterShareHelper.getDownloadMessage(""));
        assertEquals(app.getString(2131755250), TwitterShareHelper.getDownloadMessage("https://example.com/a/status/1"));
        new CallbackHandler(4, VIDEO).onConfirm();
        confirmDownloadDialog(downloadDialogs().size());
        await(() -> finished("1790000000000000001") != null);
        assertEquals(app.getString(2131755077), TwitterShareHelper.getDownloadMessage(VIDEO));

        new CallbackHandler(4, "https://example.com/a/status/1").onConfirm();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(2131755250), ShadowToast.getTextOfLatestToast());

        // A post the site does not have: the guest lookup fails, the signed-in retry has no
        // session, and the error dialog shows the code's 999 message.
        new CallbackHandler(4, "https://x.com/nobody/status/1790000000000000099").onConfirm();
        await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        MessageDialog error = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(ConfigValueSupplier.getSubtitle(), error.messageView.getText().toString());
        assertTrue(LitePal.where("url like ?", "%1790000000000000099").find(DownloadModel.class).isEmpty());
    }

    @Test
    public void aStaleGuestTokenIsReplacedAndAFreshOneReused() throws Exception {
        GuestTokenStore store = GuestTokenStore.Holder.instance;
        store.guestToken = "stale";
        store.guestTokenSavedAt = 0;
        new CallbackHandler(4, VIDEO).onConfirm();
        await(() -> downloadDialogs().size() == 1);
        String fresh = store.guestToken;
        assertNotEquals("stale", fresh);
        assertFalse(fresh.isEmpty());
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - store.guestTokenSavedAt) < 60);

        // Within 60 seconds the next link reuses it: the site hands out no other token.
        int issued = sitestub.SiteStub.current().guestTokens.size();
        new CallbackHandler(4, PHOTOS).onConfirm();
        await(() -> downloadDialogs().size() == 2);
        assertEquals(2, downloadDialogs().size());
        assertEquals(fresh, store.guestToken);
        assertEquals(issued, sitestub.SiteStub.current().guestTokens.size());
    }
}
