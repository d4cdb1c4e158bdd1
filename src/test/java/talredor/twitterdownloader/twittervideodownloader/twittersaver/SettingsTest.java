/*
 * Checks the settings screen row by row under Robolectric, as a user reaches and taps it. Before
 * each test, preferences are cleared, storage permissions are granted and a fresh SettingActivity
 * is built; taps go through tap(), which fails on hidden views. Most tests read back the switches,
 * texts and PreferenceHelper values the taps stored. Others follow a setting into the code that
 * uses it: the file-name scheme into the save paths built by buildV3Download, the language into a
 * rebuilt MainActivity, and the folder row through the picker's round trip with request 100.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallavik.core.folderpicker.ui.FilePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.download.DownloadManager;
import app.prefs.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings rows, as the user finds them and taps them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Rebuilt in setUp for each test; the folder test replaces it with a screen built under a
     * lower API level.
     */
    private SettingActivity settings;

    @Before
    public void setUp() {
        PreferenceHelper.Holder.INSTANCE.preferences.edit().clear().commit();
        // Granted before the screen is built, so any permission check made while it is created
        // already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Runs work the screen posted during setup before a test starts tapping.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Taps a view the user can see (performClick alone also fires on hidden views). */
    private static void tap(View view) {
        assertTrue(view.isShown());
        view.performClick();
    }

    /** Opened from the main menu, Settings shows every row but the ones the code hides on this API level. */
    @Test
    public void fromTheMainMenuSettingsShowsItsRows() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        java.util.ArrayList<View> menuButton = new java.util.ArrayList<>();
        // The home screen is set up after the selected user is read on a background thread.
        RecentUserTest.idleUntil(() -> {
            // With FIND_VIEWS_WITH_CONTENT_DESCRIPTION, Android matches views whose content
            // description contains the text, ignoring case. The list fills on the round the menu
            // button first appears, which ends the wait.
            main.getWindow().getDecorView().findViewsWithText(menuButton, main.getString(R.string.main_menu),
                    View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !menuButton.isEmpty();
        });
        tap(menuButton.get(0));
        ShadowLooper.idleMainLooper();
        tap(main.mainMenu.findViewById(R.id.setting_panel));
        // getNextStartedActivity removes the intent it returns, so each start is seen once.
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), toSettings.getComponent().getClassName());

        SettingActivity opened = Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();
        for (int row : new int[]{R.id.i7, R.id.i6, R.id.sp, R.id.mb, R.id.mu, R.id.je, R.id.i8, R.id.i0, R.id.i4,
                R.id.jc, R.id.ja, R.id.hy, R.id.jb, R.id.tq}) {
            // The row's entry name is the assertion message, so a failure names the row that is
            // hidden.
            assertTrue(opened.getResources().getResourceEntryName(row), opened.findViewById(row).isShown());
        }
        // From API 29 the auto-download row is hidden, and above 29 the folder row too; sign out
        // shows only with an account (LoginJobTest signs out).
        assertFalse(opened.findViewById(R.id.i5).isShown());
        assertFalse(opened.findViewById(R.id.i1).isShown());
        // Mobile data defaults to on, so one tap on this row must store false.
        tap(opened.findViewById(R.id.i7));
        assertFalse(PreferenceHelper.Holder.INSTANCE.getBoolean("IS_USE_MOBILE_DATA", true));
    }

    private int storedCount() {
        // -1 comes back only when no count was ever stored, since the screen keeps counts between
        // 1 and 12.
        return PreferenceHelper.Holder.INSTANCE.preferences.getInt("DOWNLOAD_COUNT", -1);
    }

    @Test
    public void downloadCountStepsBetweenOneAndTwelve() {
        TextView count = settings.findViewById(R.id.sp);
        // 5 is shown when nothing is stored yet.
        assertEquals("5", count.getText().toString());
        tap(settings.findViewById(R.id.mb));
        assertEquals("6", count.getText().toString());
        assertEquals(6, storedCount());
        // The new limit reaches the download manager right away, not only the stored preference.
        assertEquals(6, DownloadManager.Holder.INSTANCE.maxDownloadCount);
        // From 6, ten more taps would reach 16; the count stops at 12, so the last four taps
        // change nothing.
        for (int i = 0; i < 10; i++) {
            tap(settings.findViewById(R.id.mb));
        }
        assertEquals("12", count.getText().toString());
        assertEquals(12, storedCount());
        // From 12, eleven taps reach 1 and the remaining four are absorbed by the lower bound.
        for (int i = 0; i < 15; i++) {
            tap(settings.findViewById(R.id.mu));
        }
        assertEquals("1", count.getText().toString());
        assertEquals(1, DownloadManager.Holder.INSTANCE.maxDownloadCount);
    }

    @Test
    public void rowsFlipTheirSwitchesAndStoreThem() {
        Switch mobile = settings.findViewById(R.id.nh);
        Switch cover = settings.findViewById(R.id.ng);
        // The defaults: mobile data on, cover image off.
        assertTrue(mobile.isChecked());
        assertFalse(cover.isChecked());

        // The rows are tapped rather than the switches, so each row must pass the tap on to its
        // switch.
        tap(settings.findViewById(R.id.i7));
        tap(settings.findViewById(R.id.i6));

        assertFalse(mobile.isChecked());
        assertFalse(PreferenceHelper.Holder.INSTANCE.getBoolean("IS_USE_MOBILE_DATA", true));
        assertTrue(cover.isChecked());
        assertTrue(PreferenceHelper.Holder.INSTANCE.getBoolean("IS_DOWNLOAD_VIDEO_COVER_IMAGE", false));
    }

    @Test
    public void fileNameSchemeIsStoredAsItsNameAndShownAgain() throws Exception {
        tap(settings.findViewById(R.id.je));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(2131296668);
        // measure and layout give the dialog's list a size, so holders exist for its rows; without
        // them findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // the rows: DEFAULT, PHOTO_VIDEO, USERNAME, USERNAME_DATE
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        dialog.findViewById(2131296812).performClick();

        // The scheme is stored as its name, not as an index or as the shown text.
        assertEquals("USERNAME", PreferenceHelper.Holder.INSTANCE.getString("SAVE_TYPE", ""));
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A freshly built screen reads the stored name back and shows the matching label.
        assertEquals(settings.getString(R.string.username), ((TextView) again.findViewById(R.id.tv)).getText().toString());

        // the next download saves the stand-in's post into a folder named after its author
        String id = "1790000000000000001";
        // buildV3Download reads the stored scheme, so with USERNAME set every item's save path
        // ends up in a folder named after the author.
        com.android.model.DownloadModel model = app.twitter.download.TwitterDownloadHelper.buildV3Download(
                fetchPost(id), id, "https://x.com/sample_author/status/" + id);
        File userFolder = new File(app.download.DownloadDirectory.DirectoryHolder.INSTANCE.getDirectoryWithSeparator(), "sample_author");
        // Without this check, an empty item list would let the loop below pass without testing
        // anything.
        assertFalse(model.getDownloadItemModels().isEmpty());
        for (com.android.model.DownloadItemModel item : model.getDownloadItemModels()) {
            assertEquals(userFolder, new File(item.getSaveFilePath()).getParentFile());
        }
    }

    /** The post as the site's stand-in answers it to a signed-in call, parsed by the program's Gson. */
    private static com.android.model.twitter.V3_TwitterPostModel fetchPost(String id) throws Exception {
        StandIns.start();
        // The JSON variables are URL-encoded because they go into the query string.
        String variables = java.net.URLEncoder.encode("{\"tweetId\":\"" + id + "\"}", "UTF-8");
        // The system property is joined to the path with nothing in between, so it must end in a
        // slash.
        java.net.HttpURLConnection call = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("twittersaver.site.url")
                + "i/api/graphql/q/TweetResultByRestId?variables=" + variables).openConnection();
        // The bearer token, the cookie with ct0 and the matching x-csrf-token make the request
        // look signed in.
        call.setRequestProperty("Authorization", "Bearer test");
        call.setRequestProperty("Cookie", "auth_token=a; ct0=c");
        call.setRequestProperty("x-csrf-token", "c");
        // try-with-resources closes the stream even if parsing throws.
        try (java.io.InputStream in = call.getInputStream()) {
            String body = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            return (com.android.model.twitter.V3_TwitterPostModel) json.GsonHolder.Holder.instance.parseJson(body,
                    com.android.model.twitter.V3_TwitterPostModel.class);
        }
    }

    @Test
    public void languageChoiceIsStoredAndEndsWithResult3006() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toSettings = new Intent(main, SettingActivity.class);
        // main's request supplies the intent and request code that receiveResult uses below.
        main.startActivityForResult(toSettings, main.requestCode);
        // The row is tapped on the screen built in setUp, and the result code is read from that
        // screen.
        tap(settings.findViewById(R.id.i8));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.list_dialog_list);
        list.measure(0, 0);
        // The 4000 px height lets many language rows be bound at once.
        list.layout(0, 0, 1000, 4000);
        // the rows follow the helper's list
        int german = new java.util.ArrayList<>(language.LanguageHelper.Instance.INSTANCE.languages.keySet()).indexOf("de");
        list.scrollToPosition(german);
        // Laying out again after the scroll binds the row at that position, so it has a holder.
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(german).itemView.performClick();
        dialog.findViewById(R.id.list_dialog_ok).performClick();

        assertEquals("de", PreferenceHelper.Holder.INSTANCE.getString("SAVE_SETTING_LANGUAGE_CODE", "*"));
        assertEquals(3006, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
        // The app's locale changes at once, before any screen is rebuilt.
        assertEquals("de", app.config.AppConfig.Holder.instance.getLocale().getLanguage());

        // the main screen under the settings comes back in German
        shadowOf(main).receiveResult(toSettings, 3006, null);
        ShadowLooper.idleMainLooper();
        Activity shown = null;
        for (Activity activity : app.util.ResourceHelper.SHARED.activities) {
            if (activity instanceof MainActivity) {
                shown = activity;
            }
        }
        assertTrue(main.isDestroyed());
        java.util.ArrayList<android.view.View> menu = new java.util.ArrayList<>();
        // The rebuilt screen is checked for a content description containing the German menu
        // label.
        shown.getWindow().getDecorView().findViewsWithText(menu, "Menü", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertFalse(menu.isEmpty());
    }

    @Test
    public void folderPickerListsFoldersEntersOneAndReturnsItsPath() {
        // The folder row shows up to API 29: the device reports API 28 before the screen is built.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            pickFolder();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    private void pickFolder() {
        // Root of the external storage that Robolectric provides.
        File root = Environment.getExternalStorageDirectory();
        File movies = new File(root, "Movies");
        // mkdirs returns false when the folders already exist, so isDirectory covers a second run
        // in the same process.
        assertTrue(new File(movies, "Clips").mkdirs() || new File(movies, "Clips").isDirectory());
        // Music gives the picker a second folder, so it has to find Movies among several rows.
        new File(root, "Music").mkdirs();

        tap(settings.findViewById(R.id.i1));
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        Intent toPicker = started.intent;
        assertEquals(FilePickerActivity.class.getName(), toPicker.getComponent().getClassName());
        assertEquals(100, started.requestCode);

        // Drops the current-path extra and sets the start path to the storage root, so the picker
        // lists root, where Movies and Music were made.
        toPicker.removeExtra("SNED_PICKER_CURRENT_PATH");
        toPicker.putExtra("SNED_PICKER_START_PATH", root.getAbsolutePath());
        org.robolectric.android.controller.ActivityController<FilePickerActivity> pickerScreen =
                Robolectric.buildActivity(FilePickerActivity.class, toPicker).setup();
        FilePickerActivity picker = pickerScreen.get();
        RecyclerView folders = waitForList(picker);
        assertNotNull(folders);
        folders.measure(0, 0);
        folders.layout(0, 0, 1000, 2000);
        // -1 stays only if no row shows "Movies"; the loop keeps the last match.
        int moviesRow = -1;
        for (int i = 0; i < folders.getAdapter().getItemCount(); i++) {
            TextView name = folders.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title);
            if ("Movies".equals(name.getText().toString())) {
                moviesRow = i;
            }
        }
        assertTrue(moviesRow >= 0);
        folders.findViewHolderForAdapterPosition(moviesRow).itemView.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Entering Movies moves the picker's current path there.
        assertEquals(movies.getAbsolutePath(), picker.currentPath);
        // Turning the screen keeps one back level per folder: the start and Movies.
        picker = pickerScreen.recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, picker.getSupportFragmentManager().getBackStackEntryCount());

        // Tapping the path view returns the current folder as the result.
        picker.findViewById(R.id.pathView).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(movies.getAbsolutePath(), result.getStringExtra("SNED_PICKER_RESULT_FILE_PATH"));

        // The picker's result is delivered to the settings screen, which shows the path and stores
        // it as DOWNLOAD_LOCATION.
        shadowOf(settings).receiveResult(toPicker, Activity.RESULT_OK, result);
        assertEquals(movies.getAbsolutePath(), ((TextView) settings.findViewById(R.id.st)).getText().toString());
        assertEquals(movies.getAbsolutePath(), PreferenceHelper.Holder.INSTANCE.getString("DOWNLOAD_LOCATION", ""));
    }

    /** The folder list of the top DirectoryFragment, once its background listing has arrived. */
    private static RecyclerView waitForList(FilePickerActivity picker) {
        // Up to 100 rounds, each idling 50 ms of looper time and sleeping 10 ms so the background
        // listing can post. It returns null on timeout or interruption, which the caller's
        // assertNotNull turns into a failure.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            androidx.fragment.app.Fragment top = picker.getSupportFragmentManager().findFragmentById(R.id.explorerFragment);
            // The fragment can exist before its view is made; its list counts as ready only once
            // an adapter is set.
            if (top != null && top.getView() != null) {
                RecyclerView list = top.getView().findViewById(R.id.recycler_view);
                if (list.getAdapter() != null) {
                    return list;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }
}
