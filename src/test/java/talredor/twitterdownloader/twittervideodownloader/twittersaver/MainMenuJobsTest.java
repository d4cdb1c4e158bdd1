/*
 * Robolectric tests that drive the main menu, the help pager, the rating dialog and the settings'
 * policy link through real views and check what each tap stores, shows or starts. Every test
 * begins with cleared preferences and a freshly set up MainActivity whose started-activity queue
 * has already been drained, so lastStarted afterwards returns only intents caused by the test's
 * own taps. shownHome waits for the pager's home fragment, and tapMenu opens the menu through it.
 * assertDrawn judges day or night colours by luminance rather than by exact colour values.
 * tearDown puts the process-wide default night mode back, because the theme test changes it.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.model.HelperModel;
import com.vallavik.core.common.base.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.AppConstants;
import app.prefs.PreferenceHelper;
import app.theme.ThemeDialog;
import app.ui.MessageDialog;
import app.ui3.RatingDialog;
import app.util.ResourceHelper;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.HelperFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main menu's theme, help, share and disclaimer entries, the rating dialog and the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {

    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so THEME_TYPE, IS_SHARED and IS_RETED are gone before the
        // activity below reads them; the theme test relies on nothing being stored.
        PreferenceHelper.Holder.INSTANCE.preferences.edit().clear().commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Drains intents started while MainActivity was set up, so they are not mistaken for
        // results of a tap.
        lastStarted();
    }

    @After
    public void tearDown() {
        // The default night mode is static for the whole process; without this reset, the dark
        // choice made in the theme test would leak into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last activity intent started since the previous call (the queue is emptied). */
    private Intent lastStarted() {
        Intent last = null;
        Intent next;
        // Empties the whole queue and keeps the last intent; it returns null when nothing was
        // started, which the rating test uses to prove no store page opened.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            last = next;
        }
        return last;
    }

    /**
     * The home fragment in main's pager, set up after the selected user is read on a background
     * thread. A recreated screen shows the one that its fragment manager restored.
     */
    private Main_HomeFragment shownHome() throws InterruptedException {
        // The tag a FragmentPagerAdapter gives its fragments, "android:switcher:<pager
        // id>:<position>"; position 0 is home.
        String tag = "android:switcher:" + R.id.main_bottompager + ":0";
        // The fragment is added only after the background read, so this polls instead of reading
        // it once.
        RecentUserTest.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (Main_HomeFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Opens the main menu with the home screen's menu button and taps one of its panels. */
    private void tapMenu(int panelId) throws InterruptedException {
        // The home screen's backButton is the menu button; isShown is asserted so that a click on
        // a hidden view fails here rather than later.
        View menuButton = shownHome().backButton;
        assertTrue(menuButton.isShown());
        menuButton.performClick();
        idle();
        // Looked up only after the click has been idled, when the menu's views exist.
        View panel = main.mainMenu.findViewById(panelId);
        assertNotNull(panel);
        panel.performClick();
        idle();
    }

    private static boolean isNight(Activity activity) {
        // Masks the night bits out of uiMode; NO and UNDEFINED both give false.
        return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The newest MainActivity (screens left by earlier tests in this process are recreated too). */
    private static MainActivity newestMain() {
        MainActivity shown = null;
        // Keeps the last MainActivity in the list's order; returns null if the list holds none.
        for (Activity activity : ResourceHelper.SHARED.activities) {
            if (activity instanceof MainActivity) {
                shown = (MainActivity) activity;
            }
        }
        return shown;
    }

    /** Ticks row (0 follow the system, 1 light, 2 dark) of the theme dialog and confirms. */
    private static void choose(ThemeDialog dialog, int row) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the row
        // must already be bound.
        dialog.listView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.theme_panel).performClick();
        dialog.confirmButton.performClick();
        idle();
    }

    /** Night draws text light on a dark surface (the nearest plain background behind it), day the reverse. */
    private static void assertDrawn(boolean night, TextView text) {
        View surface = text;
        // Climbs parents until a view with a plain colour background is found, since the text view
        // itself usually has none.
        while (!(surface.getBackground() instanceof ColorDrawable)) {
            surface = (View) surface.getParent();
        }
        float back = Color.luminance(((ColorDrawable) surface.getBackground()).getColor());
        float ink = Color.luminance(text.getCurrentTextColor());
        // Luminance runs from 0 to 1; white on black gives back 0 and ink 1, which passes only the
        // night branch. The message prints both values on failure.
        assertTrue(back + " / " + ink, night ? back < 0.35f && ink > 0.6f : back > 0.6f && ink < 0.35f);
    }

    /** The home's empty state, the main menu and the theme dialog it opens, drawn for night or day. */
    private ThemeDialog assertScreensDrawn(boolean night) throws InterruptedException {
        Main_HomeFragment home = shownHome();
        // The empty state is shown only once home has loaded and found nothing, so the wait covers
        // both the dialog and its empty view.
        RecentUserTest.idleUntil(() -> home._loadingDialog != null && home._loadingDialog.emptyView != null
                && home._loadingDialog.emptyView.isShown());
        assertDrawn(night, home._loadingDialog.emptyView.findViewById(R.id.tv_tips));
        tapMenu(R.id.theme_panel);
        // The second child of the menu's setting panel is the text whose colours are checked.
        assertDrawn(night, (TextView) ((ViewGroup) main.mainMenu.findViewById(R.id.setting_panel)).getChildAt(1));
        ThemeDialog dialog = (ThemeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertDrawn(night, dialog.listView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.theme_title));
        return dialog;
    }

    @Test
    public void nightThemeRecreatesTheMainScreenAndSurvivesARestart() throws Exception {
        assertFalse(isNight(main));
        ThemeDialog dialog = assertScreensDrawn(false);
        // Follow system is ticked while nothing is stored.
        assertTrue(((com.android.model.ThemeModel) dialog.themeAdapter.items.get(0)).isSelected());
        // Row 2 is dark; confirming it stores the choice and recreates the screen.
        choose(dialog, 2);

        assertEquals("DARK", PreferenceHelper.Holder.INSTANCE.getString("THEME_TYPE", null));
        // The main screen gave way to a new one in the night theme, drawn dark.
        assertTrue(main.isDestroyed());
        MainActivity shown = newestMain();
        assertNotSame(main, shown);
        assertTrue(isNight(shown));
        // Reassigned so that shownHome and tapMenu look at the recreated screen.
        main = shown;
        ThemeDialog nightDialog = assertScreensDrawn(true);

        // A new start of the process applies the stored theme before any screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Forcing MODE_NIGHT_NO first proves that onCreate itself reads the stored theme and
        // switches the mode to YES.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(isNight(Robolectric.buildActivity(MainActivity.class).setup().get()));

        // Light + OK brings the light screens back.
        choose(nightDialog, 1);
        main = newestMain();
        assertFalse(isNight(main));
        assertScreensDrawn(false);
    }

    @Test
    public void helpShowsItsPagesAndStepsThroughThem() throws Exception {
        tapMenu(R.id.tutorial_panel);
        Intent intent = lastStarted();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        idle();
        assertEquals(6, help.pagerAdapter.getCount());
        assertEquals(0, help.viewPager.getCurrentItem());
        HelperFragment first = (HelperFragment) help.pagerAdapter.getItem(0);
        // The page's data travels in the fragment's arguments under SEND_HELPER_OBJECT.
        HelperModel model = first.getArguments().getParcelable("SEND_HELPER_OBJECT");
        assertEquals(app.getString(R.string.help_step_share_link), first.titleText.getText().toString());
        assertTrue(model.getImageUrl().startsWith("https://tutorials.example/app/"));
        assertTrue(model.getImageUrl().endsWith("/tutorial/image/share_link.jpg"));

        // The bottom button goes one page on; on the last page it closes the help with result 60.
        help.helpButton.performClick();
        idle();
        assertEquals(1, help.viewPager.getCurrentItem());
        // Five more clicks after the first one: pages 2 to 5, then the click on the last page (5)
        // finishes the activity. That makes six clicks for six pages.
        for (int i = 1; i < 6; i++) {
            help.helpButton.performClick();
            idle();
        }
        assertTrue(help.isFinishing());
        assertEquals(60, shadowOf(help).getResultCode());
    }

    @Test
    public void tutorialImageThatCannotLoadLeavesThePlaceholder() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        HelperFragment first = (HelperFragment) help.pagerAdapter.getItem(0);
        // The tutorial host is not reachable here: the load fails and the spinner goes.
        for (int i = 0; i < 200 && first.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.GONE, first.progressBar.getVisibility());
        // A null drawable means the failed load put nothing in place of the placeholder.
        assertNull(first.helperImage.getDrawable());
    }

    @Test
    public void shareTheAppSendsTheStoreLinkAndRemembersIt() throws Exception {
        tapMenu(R.id.share_panel);
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.share_app_title), dialog.titleView.getText().toString());
        // In this dialog negativeButton is the button that goes on to share.
        dialog.negativeButton.performClick();
        idle();

        Intent chooser = lastStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text is the share string, a blank line, then the store URL.
        assertEquals(app.getString(R.string.share_app_text) + "\n\n" + AppConstants.storeUrl,
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(PreferenceHelper.Holder.INSTANCE.preferences.getBoolean("IS_SHARED", false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void disclaimerShowsTheCookieNotice() throws Exception {
        tapMenu(R.id.disclaimer_panel);
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest instanceof MessageDialog);
        MessageDialog dialog = (MessageDialog) latest;
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.title_dialog), dialog.titleView.getText().toString());
        assertTrue(dialog.htmlView.getText().toString().contains(app.getString(R.string.cookie_notice)));
        dialog.negativeButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratingRemembersItAndOnlyFiveStarsOpenTheStorePage() {
        // Nothing in the app opens the rating dialog yet; the test shows it as its trigger would.
        RatingDialog fewer = new RatingDialog(main);
        fewer.colors = new int[]{1, 2, 3, 4, 5};
        fewer.show();
        idle();
        // Three stars plus skip only records IS_RETED; no activity is started.
        fewer.ratingBar.setRating(3f);
        fewer.skipButton.performClick();
        idle();
        assertTrue(PreferenceHelper.Holder.INSTANCE.preferences.getBoolean("IS_RETED", false));
        assertNull(lastStarted());
        assertFalse(fewer.isShowing());

        RatingDialog five = new RatingDialog(main);
        five.colors = new int[]{1, 2, 3, 4, 5};
        five.show();
        idle();
        // Five stars changes the label and makes skip open the store page.
        five.ratingBar.setRating(5f);
        assertEquals(app.getString(R.string.rating_five_stars), five.ratingText.getText().toString());
        five.skipButton.performClick();
        idle();
        Intent store = lastStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link names this app through its package id.
        assertTrue(store.getDataString().endsWith("id=" + app.getPackageName()));
    }

    @Test
    public void policyLinkOpensTheInAppBrowser() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        // Drains anything SettingActivity started on setup, so the next lastStarted is the link's
        // intent.
        lastStarted();
        settings.findViewById(R.id.ja).performClick();
        idle();
        Intent intent = lastStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = "https://downloader.example/policy/privacy_policy.html";
        // The in-app browser receives its address as the SEND_URL extra.
        assertEquals(url, intent.getStringExtra("SEND_URL"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        idle();
        WebView web = page.agentWeb.getWebCreator().getWebView();
        // The WebView's shadow records the last URL it was asked to load, proving the page
        // actually requested it.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The toolbar shows the URL itself as its title.
        assertEquals(url, page.toolbar.getTitle().toString());
    }
}
