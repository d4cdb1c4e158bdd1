package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import android.content.Intent;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.vallavik.core.common.view.other.ExpandableTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.ui.MessageDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserTest.idleUntil;
import static talredor.twitterdownloader.twittervideodownloader.twittersaver.HistoryTest.savePost;

/** The viewer: a downloaded video opened from the history's video tab. */
@RunWith(RobolectricTestRunner.class)
public class ShowTest {

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        LitePal.deleteAll(DownloadItemModel.class);
        LitePal.deleteAll(DownloadModel.class);
        LitePal.deleteAll(DownloadUserModel.class);
        HistoryTest.forgetFileProviderRoots();
        // Media access, as granted before the downloads were made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES");
    }

    @Test
    public void opensPlaysPagesAndDeletes() throws Exception {
        // Saved in reverse, so 201 is newest and comes first in the tab; third holds post 203 and
        // second holds 202.
        DownloadModel third = savePost("203", true, 1);
        DownloadModel second = savePost("202", true, 1);
        savePost("201", true, 1);
        // Newest first in the video tab: 201, 202, 203. A tap on the second cell opens the viewer.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        history.viewPager.setCurrentItem(1);
        // The adapter is null until the video tab's fragment has loaded, hence both checks.
        idleUntil(() -> history.videoFragment.adapter != null && history.videoFragment.adapter.data.size() == 3);
        RecyclerView grid = history.videoFragment.recyclerView;
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Position 1 of the grid is post 202.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<ShowActivity> controller = Robolectric.buildActivity(ShowActivity.class, open).setup();
        ShowActivity show = controller.get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // currentPosition counts from 0 while the counter counts from 1, so position 1 shows "2 /
        // 3".
        assertEquals(1, show.currentPosition);
        assertEquals("2 / 3", show.pageCounterText.getText().toString());
        DownloadItemModel item = second.getDownloadItemModels().get(0);
        ExpandableTextView caption = (ExpandableTextView) show.adapter.findItemView(1, R.id.fw);
        assertEquals("post 202", caption.getText().toString());
        GSYVideoView player = show.getCurrentPlayer();
        // The player gets a content URI whose last segment is the saved file's name, not the raw
        // file path.
        assertTrue(player.mUrl.startsWith("content://"));
        assertTrue(player.mUrl.endsWith(new File(item.getSaveFilePath()).getName()));
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());

        // A swipe to the next page moves the counter and the position on.
        show.recyclerView.smoothScrollToPosition(2);
        // The smooth scroll settles only as the looper runs, so the test waits for the position to
        // change.
        idleUntil(() -> show.currentPosition == 2);
        assertEquals("3 / 3", show.pageCounterText.getText().toString());

        // Delete from the toolbar (with its file), then back: the item is gone and the result is 70.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        show.toolbar.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        // The check box asks for the file to be deleted too; in this dialog the negative button
        // carries out the delete.
        confirm.checkBox.performClick();
        confirm.negativeButton.performClick();
        // third is post 203, the page shown after the swipe.
        File file = new File(third.getDownloadItemModels().get(0).getSaveFilePath());
        idleUntil(() -> show.adapter.refreshPending && !file.exists());
        // The item's row is gone from the table; its object id is the post id plus "-1".
        assertEquals(0, LitePal.where("downloadObjectId=?", "203-1").count(DownloadItemModel.class));
        // Deleting leaves the viewer open; only the toolbar button below finishes it.
        assertFalse(show.isFinishing());
        // Clicks every ImageButton among the toolbar's children, which is how the toolbar's
        // navigation button is reached.
        for (int i = 0; i < show.toolbar.getChildCount(); i++) {
            if (show.toolbar.getChildAt(i) instanceof ImageButton) {
                show.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(show.isFinishing());
        // 70 is the result code the viewer sets when leaving after a delete.
        assertEquals(70, shadowOf(show).getResultCode());
    }
}
