/*
 * Drives HistoryActivity over rows saved through the app's own DownloadTask. savePost writes small
 * real files and a finished DownloadModel with its items and user. Each test then builds the
 * activity and waits with idleUntil until the fragments' adapters fill. The main test walks the
 * posts, videos and photos tabs, reverses the sort through ConfirmDialog2, shares every file from
 * select mode, and removes a post together with its file from the row menu, then checks the
 * database, the disk and each tab. setUp empties the three LitePal tables and FileProvider's root
 * cache, so every test starts with no history.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;

import com.vallavik.core.common.view.status.RootFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.download3.DownloadHelper;
import app.download3.DownloadTask;
import app.ui.MessageDialog;
import app.ui3.ConfirmDialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserTest.idleUntil;

/** The download history: tabs, sort, share, delete and the empty state. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // All three tables are emptied so that the orders and counts below see only this test's
        // posts.
        LitePal.deleteAll(DownloadItemModel.class);
        LitePal.deleteAll(DownloadModel.class);
        LitePal.deleteAll(DownloadUserModel.class);
        forgetFileProviderRoots();
    }

    /**
     * FileProvider keeps its roots in a static cache, while Robolectric gives each test new folders:
     * each test starts with an empty cache, as each process on a device does.
     */
    static void forgetFileProviderRoots() throws Exception {
        // Reads the private static field by reflection, so this depends on FileProvider keeping
        // the field name sCache.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Saves a finished post of the given media through the program's own save task, with a small
     * file written where each item's saveFilePath points.
     */
    static DownloadModel savePost(String id, boolean video, int count) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "history");
        dir.mkdirs();
        // Every post from savePost has this same author, so they all share one user row.
        DownloadUserModel user = new DownloadUserModel("Alice", "alice", "https://x.com/alice", "");
        user.setAutherId("id-alice");
        DownloadModel post = new DownloadModel();
        post.setDownloadId(id);
        post.setTitle("post " + id);
        post.setUrl("https://x.com/alice/status/" + id);
        post.setAutherId(user.getAutherId());
        post.setDownloadUser(user);
        post.setDownloadFinish(true);
        post.setIsVideo(video);
        List<DownloadItemModel> items = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Names follow the id-index pattern: savePost("102", false, 2) writes 102-1.jpg and
            // 102-2.jpg. The object ids use the same form, which the video tab check reads back as
            // 101-1.
            File file = new File(dir, id + "-" + i + (video ? ".mp4" : ".jpg"));
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{1, 2, 3});
            }
            DownloadItemModel item = new DownloadItemModel();
            item.setDownloadId(id);
            item.setDownloadObjectId(id + "-" + i);
            item.setAutherId(user.getAutherId());
            item.setIsVideo(video);
            item.setDownloadFinish(true);
            item.setTitle("post " + id);
            item.setSaveFilePath(file.getAbsolutePath());
            items.add(item);
        }
        post.setDownloadItemModels(items);
        // Run with run() on the test thread rather than handed to an executor, so the rows exist
        // when savePost returns.
        new DownloadTask(0, DownloadHelper.Holder.instance, post).run();
        // Keeps back-to-back saves apart in time; the tests expect the later post to be listed
        // first.
        Thread.sleep(5);
        return post;
    }

    private static List<String> postIds(HistoryActivity activity) {
        List<String> ids = new ArrayList<>();
        // adapter.data holds its rows as Object, so each one is cast to DownloadModel.
        for (Object post : activity.postFragment.adapter.data) {
            ids.add(((DownloadModel) post).getDownloadId());
        }
        return ids;
    }

    private static View rowView(RecyclerView list, int position, int id) {
        // Works only for rows already laid out, since findViewHolderForAdapterPosition returns
        // null for any other row.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void showsTabsSortsSharesAndDeletes() throws Exception {
        DownloadModel video = savePost("101", true, 1);
        DownloadModel photos = savePost("102", false, 2);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The list loads asynchronously, so the test waits until both posts reach the adapter.
        idleUntil(() -> activity.postFragment.adapter.data.size() == 2);
        // Newest first; the video tab holds the video, the photo tab the two photos.
        assertEquals(Arrays.asList("102", "101"), postIds(activity));
        // Page indexes used here: 0 for posts, 1 for videos, 2 for photos.
        activity.viewPager.setCurrentItem(1);
        // A tab's adapter exists only after its page has been shown, hence the null check.
        idleUntil(() -> activity.videoFragment.adapter != null && activity.videoFragment.adapter.data.size() == 1);
        assertEquals("101-1", ((DownloadItemModel) activity.videoFragment.adapter.data.get(0)).getDownloadObjectId());
        // The video tab's own toolbar menu opens its sort dialog.
        activity.toolbar.getMenu().performIdentifierAction(R.id.select_filter, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog2);
        ShadowDialog.getLatestDialog().dismiss();
        activity.viewPager.setCurrentItem(2);
        // The photos tab has one row per photo item, so post 102 gives two rows.
        idleUntil(() -> activity.photoFragment.adapter != null && activity.photoFragment.adapter.data.size() == 2);
        activity.viewPager.setCurrentItem(0);
        // Back on the posts tab, whose toolbar menu the next step uses.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // The toolbar's filter opens the sort dialog; "oldest first" then OK reverses the order.
        activity.toolbar.getMenu().performIdentifierAction(R.id.select_filter, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog2);
        ConfirmDialog2 sort = (ConfirmDialog2) dialog;
        sort.sortGroup.check(R.id.filter_dialog_oldest);
        sort.positiveButton.performClick();
        idleUntil(() -> postIds(activity).equals(Arrays.asList("101", "102")));

        // Select mode, select all, share: one SEND_MULTIPLE with the three files' URIs.
        activity.toolbar.getMenu().performIdentifierAction(R.id.select_multiselect, 0);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The controller being shown means select mode is on.
        assertTrue(activity.getController().isShown());
        activity.menuButton.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        activity.ctaContainer.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Three URIs: one from the video post and two from the photo post.
        assertEquals(3, uris.size());
        assertTrue(uris.get(0).toString().startsWith("content://"));
        // Back leaves select mode and hides the controller again.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(activity.getController().isShown());

        // The row menu's "remove" with "delete file" checked drops the row and its file.
        RecyclerView list = activity.postFragment.recyclerView;
        // After the oldest-first sort, row 0 is post 101.
        rowView(list, 0, 2131296484).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView menu = popup.findViewById(R.id.recyclerView);
        // The popup's list is measured and laid out by hand so its view holders exist before one
        // is clicked.
        menu.measure(0, 0);
        menu.layout(0, 0, 500, 1000);
        // The remove action is the last entry of the row menu.
        int last = menu.getAdapter().getItemCount() - 1;
        menu.findViewHolderForAdapterPosition(last).itemView.performClick();
        MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        confirm.checkBox.performClick();
        // With the checkbox ticked, this button confirms the removal together with the file.
        confirm.negativeButton.performClick();
        File videoFile = new File(video.getDownloadItemModels().get(0).getSaveFilePath());
        idleUntil(() -> postIds(activity).equals(Arrays.asList("102")) && !videoFile.exists());
        assertEquals(0, LitePal.where("downloadId=?", "101").count(DownloadModel.class));
        // The photo post's file is still on disk, so the delete touched only the chosen post.
        assertTrue(new File(photos.getDownloadItemModels().get(0).getSaveFilePath()).exists());
        // The Videos tab drops the deleted post's video too; the Photos tab keeps its two photos.
        idleUntil(() -> activity.videoFragment.adapter.data.isEmpty());
        assertEquals(2, activity.photoFragment.adapter.data.size());
    }

    @Test
    public void anEmptyHistoryShowsItsEmptyState() throws Exception {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RootFrameLayout status = activity.postFragment.loadingView.rootLayout;
        // An empty first page (510) ends the loading status (1) and shows the empty-result one (5).
        idleUntil(() -> status.currentStatus == 5 && status.views.get(5).getVisibility() == View.VISIBLE);
        // Once the empty status shows, the loading flag must be off.
        assertFalse(activity.postFragment.loadingView.isLoading());
        assertEquals(0, activity.postFragment.adapter.data.size());
    }
}
