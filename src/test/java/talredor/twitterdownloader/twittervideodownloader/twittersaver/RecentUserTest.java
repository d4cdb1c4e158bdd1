/*
 * Drives the recent-users screen under Robolectric against the program's LitePal database. Each
 * test saves posts through the program's own DownloadTask, builds the screen, then idles the main
 * looper until the background loads reach userAdapter.items. Before each test, setUp clears the
 * preferences and all three model tables, so a test sees only the posts it saves. The static
 * helpers idleUntil, texts and statusOverList are shared with the other test classes. The last
 * test crosses screens: it opens the users screen from the home fragment's Users row with request
 * 60, deletes there, and feeds the result back to MainActivity.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.RecentAdapter;
import app.download3.DownloadHelper;
import app.download3.DownloadTask;
import app.prefs.PreferenceHelper;
import app.ui2.StatusLayoutManager;
import app.ui3.SortDialog;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The users screen: users of saved posts, sorting, and deleting through the selection bar. */
@RunWith(RobolectricTestRunner.class)
public class RecentUserTest {

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // commit writes synchronously rather than in the background, so no flag from an earlier
        // test (such as IS_AGREE_POLICY, set by the last test) is still present when the next
        // activity is built.
        PreferenceHelper.Holder.INSTANCE.preferences.edit().clear().commit();
        clearSaved();
    }

    /** The database outlives a test (one process): each test starts with no saved posts. */
    static void clearSaved() {
        // Deletes every row with no condition, so rows written by any test in this process are
        // removed, whichever class wrote them.
        LitePal.deleteAll(DownloadItemModel.class);
        LitePal.deleteAll(DownloadModel.class);
        LitePal.deleteAll(DownloadUserModel.class);
    }

    /** Saves a post of author through the program's own save task (as a finished download does). */
    static DownloadModel savePost(String id, String author, long userAddTime, boolean finished) {
        // The bare author goes in the second argument, which is what names() later reads back
        // through getAutherUserName; the author id becomes "id-" plus the author, so "alice" is
        // queried as "id-alice".
        DownloadUserModel user = new DownloadUserModel(author + " Name", author, "https://x.com/" + author, "");
        user.setAutherId("id-" + author);
        // The add time decides the default order on the users screen: alice at 2000 and bob at
        // 1000 list as alice, then bob, newest first.
        user.setAddTime(userAddTime);
        DownloadItemModel item = new DownloadItemModel();
        item.setDownloadId(id);
        // Each post gets exactly one item, whose object id is the post id plus "-1".
        item.setDownloadObjectId(id + "-1");
        item.setAutherId(user.getAutherId());
        item.setDisplayLink("https://media.example/" + id + ".jpg");
        DownloadModel post = new DownloadModel();
        post.setDownloadId(id);
        post.setTitle("post " + id + " by " + author);
        post.setAutherId(user.getAutherId());
        post.setDownloadUser(user);
        post.setDownloadFinish(finished);
        post.setDownloadItemModels(new ArrayList<>(Arrays.asList(item)));
        // The task runs on the calling thread with id 0, so the rows exist once savePost returns;
        // the tests query the user by autherId and build activities straight after.
        new DownloadTask(0, DownloadHelper.Holder.instance, post).run();
        return post;
    }

    /** Runs the main looper (background loads go on meanwhile) until done holds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round idles 100 ms of looper time, then sleeps 10 ms of real time so background
        // threads can post their results. Over up to 200 rounds that is about 2 s of real sleep
        // before giving up.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // One extra idle runs work posted in the same round as the final change before the caller
        // asserts. The assertion fails the test if all 200 rounds passed without the condition
        // holding.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(done.getAsBoolean());
    }

    /** Every text shown under view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only the view's own visibility is checked, and the children of an invisible ViewGroup
        // are still walked. So a visible TextView inside a hidden parent is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The status view the user sees over the list, or null when the list itself shows (empty, see-through status). */
    static View statusOverList(StatusLayoutManager status) {
        // Picks the view that the root layout has registered for its current status.
        View shown = status.rootLayout.views.get(status.rootLayout.currentStatus);
        // A status counts as see-through only if all three hold: it is a ViewGroup, it has no
        // children and it has no background. Any other status view is returned as covering the
        // list.
        boolean clear = shown instanceof ViewGroup && ((ViewGroup) shown).getChildCount() == 0 && shown.getBackground() == null;
        return clear ? null : shown;
    }

    private static List<String> names(RecentUserActivity activity) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's model list rather than the laid-out rows, so it shows the new order
        // as soon as a reload has set the data.
        for (Object user : activity.userAdapter.items) {
            names.add(((DownloadUserModel) user).getAutherUserName());
        }
        return names;
    }

    @Test
    public void listsBothAuthorsSortsThemAndDeletesOne() throws Exception {
        savePost("1001", "alice", 2000L, true);
        savePost("1002", "bob", 1000L, true);
        // setup() takes the activity through create, start and resume; the users then load in the
        // background, which is why the next step waits on the adapter size.
        RecentUserActivity activity = Robolectric.buildActivity(RecentUserActivity.class).setup().get();
        idleUntil(() -> activity.userAdapter.items.size() == 2);
        // Newest user first by default.
        assertEquals(Arrays.asList("alice", "bob"), names(activity));
        assertTrue(texts(activity.userRecyclerView).containsAll(Arrays.asList("alice", "bob")));
        // Null means the list itself is what the user sees, with no loading or empty view over it.
        assertNull(statusOverList(activity.loadingView));

        // The FAB opens the sort dialog; "name, Z to A" then OK reloads the list in that order.
        activity.floatingButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SortDialog && dialog.isShowing());
        SortDialog sort = (SortDialog) dialog;
        // The tag at index 1 is chosen before sortLabel confirms; confirming must also close the
        // dialog.
        sort.tagLayout.getChildAt(1).performClick();
        sort.sortLabel.performClick();
        assertFalse(sort.isShowing());
        // The reversed order shows the reload applied the chosen sort instead of the default,
        // which had alice (2000) ahead of bob (1000).
        idleUntil(() -> names(activity).equals(Arrays.asList("bob", "alice")));

        // A long press selects bob and opens the selection bar; its delete removes him.
        activity.userRecyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Gives the work posted by the long press 500 ms of looper time before the bar and the
        // selection are checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(activity.getController().isShown());
        assertEquals(1, activity.selectedUsers.size());
        // topContainer is clicked as the bar's delete action.
        activity.topContainer.performClick();
        idleUntil(() -> names(activity).equals(Arrays.asList("alice")));
        // The delete is soft: bob's row stays in the table with its delete flag set, so findFirst
        // still returns it.
        DownloadUserModel bob = LitePal.where("autherId=?", "id-bob").findFirst(DownloadUserModel.class);
        assertTrue(bob.isDelete());
        assertFalse(LitePal.where("autherId=?", "id-alice").findFirst(DownloadUserModel.class).isDelete());
        // resultChanged is what tells the calling screen to reload.
        assertTrue(activity.resultChanged);
    }

    @Test
    public void deletedUsersStayOffTheListAndAnEmptyTableShowsNothing() throws Exception {
        // With empty tables there is nothing to wait for, because a size-0 condition would already
        // hold before the load finished. So the test idles, sleeps 200 ms for the background
        // query, then idles again.
        RecentUserActivity empty = Robolectric.buildActivity(RecentUserActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, empty.userAdapter.items.size());
        // An empty table still leaves the see-through status, so no empty-state view covers the
        // list.
        assertNull(statusOverList(empty.loadingView));

        savePost("2001", "carol", 1000L, true);
        DownloadUserModel carol = LitePal.where("autherId=?", "id-carol").findFirst(DownloadUserModel.class);
        // Sets the same delete flag that the selection bar's delete sets, directly in the table.
        // Saving with the autherId condition updates carol's existing row instead of inserting a
        // second one.
        carol.setDelete(true);
        carol.saveOrUpdate("autherId=?", "id-carol");
        savePost("2002", "dave", 1000L, true);
        RecentUserActivity activity = Robolectric.buildActivity(RecentUserActivity.class).setup().get();
        // Only dave loads, so a user flagged as deleted is filtered out of the load itself.
        idleUntil(() -> activity.userAdapter.items.size() == 1);
        assertEquals(Arrays.asList("dave"), names(activity));
    }

    /** The home's Users row (its view holder), or null before the recent list is built. */
    private static RecyclerView.ViewHolder homeUsersRow(Main_HomeFragment home) {
        // The home's _loadingDialog holds the layout that contains rv_main. Until it exists and
        // the list has an adapter, there is no row to look in.
        RecyclerView recent = home._loadingDialog == null ? null : home._loadingDialog.rootLayout.findViewById(R.id.rv_main);
        if (recent == null || recent.getAdapter() == null) {
            return null;
        }
        // Scans the adapter data for the first RecentModel of type USER, then maps that position
        // to its holder. The holder is null if that position is not laid out.
        List<?> rows = ((RecentAdapter) recent.getAdapter()).data;
        for (int i = 0; i < rows.size(); i++) {
            if (((com.android.model.RecentModel) rows.get(i)).getItemType() == com.android.model.RecentModel.USER) {
                return recent.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    /** The names that the home's Users row shows. */
    private static List<String> homeUsers(Main_HomeFragment home) {
        RecyclerView.ViewHolder row = homeUsersRow(home);
        // With no row yet, an empty list comes back, so idleUntil keeps waiting instead of failing
        // on null.
        return row == null ? new ArrayList<>() : texts(row.itemView.findViewById(R.id.rv_recent_users));
    }

    @Test
    public void anAuthorRemovedThroughSeeAllLeavesTheHomeUsersRow() throws Exception {
        // Stored before MainActivity is built, so the flag is already set when the activity reads
        // it.
        PreferenceHelper.Holder.INSTANCE.putBoolean("IS_AGREE_POLICY", true);
        savePost("4001", "gina", 2000L, true);
        savePost("4002", "hank", 1000L, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Main_HomeFragment home = main.homeFragment;
        idleUntil(() -> homeUsers(home).containsAll(Arrays.asList("gina", "hank")));

        // The Users row's "see all" opens the users screen for request 60.
        View seeAll = homeUsersRow(home).itemView.findViewById(R.id.ll_see_all);
        assertTrue(seeAll.isShown());
        seeAll.performClick();
        // The click's start request may be posted, so the test idles until one is recorded; peek
        // leaves it in place for the get below, which removes it.
        idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(60, started.requestCode);

        // hank is removed there, and back on the home screen he is gone from the Users row.
        RecentUserActivity users = Robolectric.buildActivity(RecentUserActivity.class, started.intent).setup().get();
        idleUntil(() -> users.userAdapter.items.size() == 2);
        // Position 1 is hank, because he was added at 1000, after gina at 2000 in newest-first
        // order.
        users.userRecyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        users.topContainer.performClick();
        // Also waits for the selection bar to be hidden, so the back press below is made with no
        // selection open.
        idleUntil(() -> names(users).equals(Arrays.asList("gina")) && !users.getController().isShown());
        users.onBackPressed();
        // Hands the users screen's result code and intent back to main under the original request,
        // as the system would; the home screen then reloads its Users row.
        shadowOf(main).receiveResult(started.intent, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        idleUntil(() -> homeUsers(home).equals(Arrays.asList("gina")));
    }
}
