/*
 * Checks how the main screen handles bulletin JSON answered by a local stub server. setUp clears
 * preferences, creates the stub over a temporary settings file and points a system property at the
 * stub's base URL before MainActivity is built; tearDown stops the stub and restores the property.
 * serve sets the stub's answer, bulletin builds the JSON from its flags, and fetch binds a new
 * BulletinLoader to the activity, then polls the main looper until a new MessageDialog shows. Some
 * tests go through the server with fetch, while others hand a Gson-parsed model straight to
 * handleBulletin so that only the date or version check decides.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.android.model.BulletinModel;
import com.google.gson.Gson;
import com.vallavik.core.common.base.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import app.download3.BulletinLoader;
import app.prefs.PreferenceHelper;
import app.ui.MessageDialog;
import app.ui.handlers.PickerCallback;
import app.util.AppInfo;
import app.util.DateFormats;
import sitestub.BulletinStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The maker's bulletin on the main screen, asked of the bulletin stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BulletinTest {

    /**
     * Name of the system property that setUp points at the stub's base URL before the activity is
     * built, and that tearDown puts back afterwards.
     */
    private static final String PROPERTY = "twittersaver.bulletin.url";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private MainActivity main;
    private BulletinStub stub;
    private File settings;
    private String savedProperty;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Cleared first so that a once-a-day date left under SAVE_TODAY_SHOW_CLICK_BULLETIN by
        // another test cannot hide the dialog.
        PreferenceHelper.Holder.INSTANCE.preferences.edit().clear().commit();
        // serve rewrites this file to change the stub's answer between requests without restarting
        // the server.
        settings = folder.newFile("bulletin.json");
        stub = BulletinStub.create(settings);
        // The earlier value is kept so that tearDown can restore it, or clear the property when it
        // was unset.
        savedProperty = System.getProperty(PROPERTY);
        System.setProperty(PROPERTY, stub.baseUrl);
        // Built only after the property is set; setup() runs create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        stub.stop();
        if (savedProperty == null) {
            System.clearProperty(PROPERTY);
        } else {
            System.setProperty(PROPERTY, savedProperty);
        }
    }

    private static void idle() {
        // Robolectric's paused main looper runs posted tasks only when it is idled, so every wait
        // in these tests goes through this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's bulletin for every language. */
    private void serve(String bulletinJson) throws Exception {
        // Wraps the bulletin under the "default" key so the same bulletin answers for any
        // language: serve("{...}") writes {"default":{...}}.
        Files.write(settings.toPath(), ("{\"default\":" + bulletinJson + "}").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * isShow is always true. content and versions are pasted in raw, so content must not contain
     * double quotes, which is why the test HTML uses single quotes.
     */
    private static String bulletin(boolean update, boolean force, String versions, String content) {
        return "{\"isShow\":true,\"isUpdate\":" + update + ",\"isForce\":" + force + ",\"title\":\"Notice\","
                + "\"content\":\"" + content + "\",\"latestVersions\":\"" + versions + "\","
                + "\"packageName\":\"talredor.twitterdownloader.twittervideodownloader.twittersaver\","
                + "\"versionCode\":2,\"versionName\":\"2.0\",\"website\":\"https://downloader.example/\"}";
    }

    /**
     * Asks the stand-in as the main screen does (the loader bound to it) and waits until a new
     * dialog shows or timeoutMs passes; returns the dialog shown, or null.
     */
    private MessageDialog fetch(long timeoutMs) throws Exception {
        // The dialog that was already showing is remembered so it is not mistaken for the answer.
        Dialog before = ShadowDialog.getLatestDialog();
        BulletinLoader loader = new BulletinLoader();
        // fetch calls nothing else on the loader, so the answer arrives only through this binding
        // to the main activity.
        loader.binding = new PickerCallback(0, main);
        // Polls every 20 ms, so timeoutMs 10000 allows at most 500 rounds. Only the sleep is
        // counted, so the time spent idling makes the real wait longer.
        for (long waited = 0; waited < timeoutMs; waited += 20) {
            idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            // A dialog counts only if it is a different object, is a MessageDialog and is showing,
            // so an earlier or dismissed dialog never matches.
            if (latest != before && latest instanceof MessageDialog && latest.isShowing()) {
                return (MessageDialog) latest;
            }
            // A wall-clock pause between idles, because the answer comes over a real local
            // connection.
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void noticeShowsOnceADay() throws Exception {
        serve(bulletin(false, false, "", "<p>Read the <a href='https://downloader.example/policy/privacy.html'>privacy policy</a>.</p>"));
        MessageDialog dialog = fetch(10000);
        assertEquals("Notice", dialog.titleView.getText().toString());
        // Showing the notice stores a non-empty value under this key, and that value is what
        // blocks a second showing on the same day.
        assertFalse(PreferenceHelper.Holder.INSTANCE.getString("SAVE_TODAY_SHOW_CLICK_BULLETIN", "").isEmpty());

        // A link in the notice opens the page in the app's web screen.
        Spanned text = (Spanned) dialog.htmlView.getText();
        // The first ClickableSpan is the anchor from the served HTML.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        link.onClick(dialog.htmlView);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://downloader.example/policy/privacy.html", web.getStringExtra("SEND_URL"));

        // After OK, the same bulletin is requested again; null within 3 s shows that the stored
        // date blocks it.
        dialog.positiveButton.performClick();
        assertNull(fetch(3000));
    }

    @Test
    public void noticeShowsAgainADayLater() throws Exception {
        BulletinModel notice = new Gson().fromJson(bulletin(false, false, "", "<p>Hi</p>"), BulletinModel.class);
        // Going back 25 hours always lands on an earlier calendar date: 00:30 today becomes 23:30
        // two days ago. The date is formatted with the same DateFormats.dateFormat the key is
        // compared with.
        String yesterday = DateFormats.dateFormat.format(new Date(System.currentTimeMillis() - 25L * 60 * 60 * 1000));
        PreferenceHelper.Holder.INSTANCE.putString("SAVE_TODAY_SHOW_CLICK_BULLETIN", yesterday);
        Dialog before = ShadowDialog.getLatestDialog();
        // Called directly, without the server, so only the stored date decides whether the dialog
        // shows.
        main.handleBulletin(notice);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndOkOpensTheWebsite() throws Exception {
        serve(bulletin(true, true, "", "<p>Update now</p>"));
        MessageDialog dialog = fetch(10000);
        // A forced update is not cancelable, so pressing back leaves it on screen.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // In a forced update, the negative button carries the website action and leaves the dialog
        // open afterwards.
        dialog.negativeButton.performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        // The URL is read from the SEND_URL extra when present and from the intent data otherwise,
        // so either way of opening the site passes.
        String opened = web.getStringExtra("SEND_URL") != null ? web.getStringExtra("SEND_URL") : web.getDataString();
        assertEquals("https://downloader.example/", opened);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void optionalUpdateOnlyWhenThisVersionIsNotListed() {
        Gson gson = new Gson();
        Dialog before = ShadowDialog.getLatestDialog();
        // The running version is listed in latestVersions, so no dialog appears; the dialog
        // objects from before and after are compared by identity.
        main.handleBulletin(gson.fromJson(bulletin(true, false, "0.9," + AppInfo.getAppVersion(), "<p>New</p>"), BulletinModel.class));
        assertSame(before, ShadowDialog.getLatestDialog());

        // With only "0.9" listed, the current version is missing from the list, so the optional
        // update is shown.
        main.handleBulletin(gson.fromJson(bulletin(true, false, "0.9", "<p>New</p>"), BulletinModel.class));
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noBulletinOrNoServerShowsNothing() throws Exception {
        // The stand-in holds no bulletin: it answers isShow false.
        assertNull(fetch(3000));
        // The server is down.
        stub.stop();
        // With the server stopped, the request fails; the test expects no dialog and the activity
        // still running.
        assertNull(fetch(3000));
        assertFalse(main.isFinishing());
    }
}
