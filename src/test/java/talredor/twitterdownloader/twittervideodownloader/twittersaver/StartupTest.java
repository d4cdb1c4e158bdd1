package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.TimeUnit;

import app.download.DownloadDirectory;
import app.prefs.PreferenceHelper;
import app.ui3.DownloadDialog;
import app.ui3.TwoTextDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up as a device runs it: splash, the policy choice, MainActivity, and a shared link. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void setUp() throws Exception {
        // StandIns sets each URL property only when it is unset, so calling it before every test
        // starts the servers once.
        StandIns.start();
        // The preferences helper is a process singleton: each test starts as a first run.
        PreferenceHelper.Holder.INSTANCE.preferences.edit().clear().commit();
    }

    /** Runs the main looper (background work goes on meanwhile) until the activity starts another one. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Up to 100 rounds of 100 ms looper time (about 10 s) plus 10 ms real sleep each. A null
        // return makes startMain's getComponent() call throw, which fails the test.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static TwoTextDialog policyDialogAfterSplash() {
        // Moves the main-looper clock forward 2600 ms in one step; the assertion fails unless the
        // latest dialog is a showing TwoTextDialog.
        ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TwoTextDialog && dialog.isShowing());
        return (TwoTextDialog) dialog;
    }

    private static MainActivity startMain(Intent intent) throws InterruptedException {
        // Checks that the started intent targets MainActivity before building it from that intent.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The pager is set up after the selected user is read on a background thread.
        for (int i = 0; i < 100 && !main.homeFragment.isAdded(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return main;
    }

    @Test
    public void firstRunAgreeingToThePolicyReachesTheHomeScreen() throws Exception {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // firstView is the agree choice: the preference is checked right after the click, before
        // any activity is followed.
        policyDialogAfterSplash().firstView.performClick();

        assertTrue(PreferenceHelper.Holder.INSTANCE.getBoolean("IS_AGREE_POLICY", false));
        MainActivity main = startMain(nextStarted(startup));
        assertTrue(startup.isFinishing());
        assertTrue(main.homeFragment.isAdded());
        // The home screen's pager holds exactly one page.
        assertEquals(1, main.viewPager.getAdapter().getCount());
    }

    @Test
    public void laterRunSkipsThePolicyAndBackIsSwallowed() throws Exception {
        // Stored agreement makes this run a later run, so no policy dialog should appear.
        PreferenceHelper.Holder.INSTANCE.putBoolean("IS_AGREE_POLICY", true);
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // onKeyDown returning true means the back key was consumed during the splash.
        assertTrue(startup.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)));

        Intent next = nextStarted(startup);
        // No dialog at all was shown on this path.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(startMain(next).homeFragment.isAdded());
    }

    @Test
    public void disagreeingEndsTheApp() throws Exception {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // secondView is the disagree choice; the preference must stay false and the activity
        // finish.
        policyDialogAfterSplash().secondView.performClick();

        assertTrue(startup.isFinishing());
        assertFalse(PreferenceHelper.Holder.INSTANCE.getBoolean("IS_AGREE_POLICY", false));
        // Three seconds of looper time give any delayed start the chance to happen; none may.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(startup).getNextStartedActivity());
    }

    @Test
    public void sharedLinkGoesThroughStartupToTheDownloadDialog() throws Exception {
        String link = "https://x.com/photo_poster/status/1790000000000000002";
        PreferenceHelper.Holder.INSTANCE.putBoolean("IS_AGREE_POLICY", true);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.POST_NOTIFICATIONS");
        // Robolectric's file system reports no free space unless told; the code needs 5 MB.
        ShadowStatFs.registerStats(DownloadDirectory.DirectoryHolder.INSTANCE.getDirectoryWithSeparator(), 100000, 100000, 100000);
        // Implicit intent, built straight into ShareActivity the way a share sheet would deliver
        // it.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, send).setup().get();

        // ShareActivity hands the link on to StartupActivity, and MainActivity must end with the
        // same link in shareText.
        Intent toStartup = shadowOf(share).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), toStartup.getComponent().getClassName());
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, toStartup).setup().get();
        MainActivity main = startMain(nextStarted(startup));
        assertEquals(link, main.shareText);

        // The post is looked up on the site stand-in and its photos offered in the download dialog.
        Dialog offered = null;
        // Up to 800 rounds of 100 ms looper time plus 20 ms real sleep, about 80 s of looper time.
        // The loop stops as soon as a showing DownloadDialog is the latest dialog.
        for (int i = 0; i < 800 && !(offered instanceof DownloadDialog && offered.isShowing()); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            offered = ShadowDialog.getLatestDialog();
        }
        assertTrue(offered instanceof DownloadDialog && offered.isShowing());
    }
}
