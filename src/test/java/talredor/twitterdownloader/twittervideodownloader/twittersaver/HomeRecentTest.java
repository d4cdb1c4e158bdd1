/*
 * Checks the home fragment of MainActivity in its empty state and after posts are saved, using
 * helpers from RecentUserTest for saving posts, reading texts and waiting. emptyStateList returns
 * the RecentAdapter inside the status layout's empty view, or null until that view exists. types
 * reduces an adapter to its row types, so each test compares row order as a plain list. setUp
 * clears preferences, sets IS_AGREE_POLICY to true and clears saved downloads, so every test
 * starts from a fresh install.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.RecentModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.download.ui.RecentAdapter;
import app.prefs.PreferenceHelper;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserTest.idleUntil;
import static talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserTest.savePost;
import static talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserTest.texts;

/** The home screen: the empty state with tips, and the home lists after a download. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecentTest {

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        PreferenceHelper.Holder.INSTANCE.preferences.edit().clear().commit();
        PreferenceHelper.Holder.INSTANCE.putBoolean("IS_AGREE_POLICY", true);
        RecentUserTest.clearSaved();
    }

    private static Main_HomeFragment startHome() {
        // Builds and resumes MainActivity and returns its home fragment.
        return Robolectric.buildActivity(MainActivity.class).setup().get().homeFragment;
    }

    /** The recent list of the empty state, once it is built. */
    private static RecentAdapter emptyStateList(Main_HomeFragment home) {
        // Returns null while the loading layout or its empty view is not built yet, which lets
        // idleUntil poll on this method.
        if (home._loadingDialog == null || home._loadingDialog.emptyView == null) {
            return null;
        }
        RecyclerView list = home._loadingDialog.emptyView.findViewById(R.id.recent_recyclerView);
        return (RecentAdapter) list.getAdapter();
    }

    /** The recent list built from saved downloads (the status layout's content). */
    private static RecyclerView recentContent(Main_HomeFragment home) {
        // The content list may not exist yet, so callers check the result for null before using
        // it.
        return home._loadingDialog.rootLayout.findViewById(R.id.rv_main);
    }

    private static List<Integer> types(RecentAdapter adapter) {
        List<Integer> types = new ArrayList<>();
        for (Object row : adapter.data) {
            types.add(((MultiItemEntity) row).getItemType());
        }
        return types;
    }

    @Test
    public void freshInstallShowsTheEmptyStateWithTips() throws Exception {
        Main_HomeFragment home = startHome();
        idleUntil(() -> emptyStateList(home) != null);
        // At the default API level, a fresh install shows the empty row followed by the tips row.
        assertEquals(Arrays.asList(RecentModel.EMPTY, RecentModel.TIPS), types(emptyStateList(home)));
        assertNotNull(home._loadingDialog.emptyView.findViewById(R.id.tv_tips));
        assertSame(home._loadingDialog.emptyView, RecentUserTest.statusOverList(home._loadingDialog));
        assertEquals(0, home._adapter.items.size());
    }

    @Test
    public void belowApi29TheEmptyStateLeadsWithTheFastSaverSwitch() throws Exception {
        // The device reports API 28 before the first screen is built.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            Main_HomeFragment home = startHome();
            idleUntil(() -> emptyStateList(home) != null);
            // Below API 29, the FASTSAVE row takes the place of the EMPTY row at the top.
            assertEquals(Arrays.asList(RecentModel.FASTSAVE, RecentModel.TIPS), types(emptyStateList(home)));
            assertNotNull(home._loadingDialog.emptyView.findViewById(R.id.switch_auto_download));
        } finally {
            // Restores 35 even when an assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void aDownloadInProgressIsListedWithItsAuthor() throws Exception {
        Main_HomeFragment home = startHome();
        idleUntil(() -> emptyStateList(home) != null);
        // Saving the post reports event 200: the home list reloads and shows it.
        DownloadModel post = savePost("3001", "erin", 1000L, false);
        idleUntil(() -> home._adapter.items.contains(post));
        idleUntil(() -> texts(home._recyclerView).contains("erin"));
        // Once a post is listed, no status view covers the list.
        assertNull(RecentUserTest.statusOverList(home._loadingDialog));
    }

    @Test
    public void aFinishedDownloadShowsInTheLatestDownloadsAndUsers() throws Exception {
        Main_HomeFragment home = startHome();
        idleUntil(() -> emptyStateList(home) != null);
        savePost("3002", "frank", 1000L, true);
        idleUntil(() -> recentContent(home) != null && recentContent(home).getAdapter() != null);
        RecentAdapter recent = (RecentAdapter) recentContent(home).getAdapter();
        // A finished post gives the top row, a user row and the tips, in that order.
        assertEquals(Arrays.asList(RecentModel.TOP_MODEL, RecentModel.USER, RecentModel.TIPS), types(recent));
        RecentModel top = (RecentModel) recent.data.get(0);
        // The first entry of the top row is the post that was just saved.
        assertEquals("3002", top.getRecentTopModel().get(0).getDownloadId());
        assertEquals("frank", top.getRecentTopModel().get(0).getDownloadUser().getAutherUserName());
        idleUntil(() -> texts(recentContent(home)).contains("frank"));
    }
}
