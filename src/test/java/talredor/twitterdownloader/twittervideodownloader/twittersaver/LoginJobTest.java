package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cookie.FilterListener;
import app.download.DownloadDirectory;
import app.download3.InitialStateTask;
import app.download3.LoginUserManager;
import app.download3.LoginWebBridge;
import app.ui.ActionClickListener;
import app.ui3.UserListDialog;
import app.util.CookieUtils;

import com.android.model.DownloadModel;
import com.android.model.LoginUserModel;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import sitestub.SiteStub;

/**
 * Signing in through the login screens (the site's page is played by the test: it sets the
 * cookies the site would set and hands the page's initial state to local_obj.showSource, as the
 * injected script does), the account list, selecting, logging out, and a signed-in download.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /** The page's script text, as LoginWebBridge's script reads it from the home page. */
    static String pageState(String id, String name, String screenName) {
        return "window.__INITIAL_STATE__ = {\"entities\":{\"users\":{\"entities\":{\"" + id + "\":{\"id_str\":\""
                + id + "\",\"name\":\"" + name + "\",\"screen_name\":\"" + screenName
                + "\",\"profile_image_url_https\":\"\"}}}}};window.__META_DATA__ = {\"env\":\"prod\"};";
    }

    @Before
    public void setUp() throws Exception {
        System.setProperty("twittersaver.site.url", SiteStub.start(new File("stubs/data/posts")));
        CookieManager.getInstance().removeAllCookies(null);
        // The database and the account cache outlive a test in this JVM, unlike a fresh install.
        LitePal.deleteAll(LoginUserModel.class);
        LitePal.deleteAll(DownloadModel.class);
        LoginUserManager.LoginUserManagerHolder.instance.cookieMap = null;
        LoginUserManager.LoginUserManagerHolder.instance.loginUser = null;
    }

    @After
    public void tearDown() {
        SiteStub current = SiteStub.current();
        if (current != null) {
            current.stop();
        }
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Delayed posts (the account page is delivered 50 ms later) run as the clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The account panel of the main menu: opens the account list (ActionClickListener kind 1). */
    static UserListDialog openAccounts(MainActivity main) throws InterruptedException {
        new ActionClickListener(main, 1).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserListDialog);
        return (UserListDialog) dialog;
    }

    /** "add" in the account list, then the screen the router picked. */
    static Intent tapAdd(MainActivity main, UserListDialog list) throws InterruptedException {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the tap are not the sign-in
        }
        list.findViewById(R.id.rl_retry).performClick();
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor("a sign-in screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                started.set(next);
            }
            return started.get() != null;
        });
        return started.get();
    }

    /** The site's part of a sign-in on the given screen: its cookies, then the injected script's call. */
    static <T extends LoginActivity> T signIn(Class<T> screen, Intent intent, String id, String name, String authToken, String ct0)
            throws InterruptedException {
        T login = Robolectric.buildActivity(screen, intent).setup().get();
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie("https://x.com/home", "auth_token=" + authToken);
        cookies.setCookie("https://x.com/home", "ct0=" + ct0);
        cookies.setCookie("https://x.com/home", "twid=u%3D" + id);
        login.showSource(pageState(id, name, name.toLowerCase()), "https://x.com/home");
        waitFor("the sign-in to finish", login::isFinishing);
        assertEquals(60, shadowOf(login).getResultCode());
        return login;
    }

    /** The accounts the list shows (its adapter's rows). */
    static List<String> rowNames(UserListDialog list) {
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        if (list.listAdapter != null) {
            for (LoginUserModel user : list.listAdapter.data) {
                names.add(user.getAutherName());
            }
        }
        return names;
    }

    /** Taps the row of the account (the adapter binds the row views as the list would). */
    static void tapRow(UserListDialog list, String name) {
        RecyclerView rows = list.findViewById(R.id.rv_user_list);
        int position = rowNames(list).indexOf(name);
        com.chad.library.adapter.base.viewholder.BaseViewHolder holder = list.listAdapter.createViewHolder(rows, list.listAdapter.getItemViewType(position));
        list.listAdapter.bindViewHolder(holder, position);
        assertEquals(name, ((TextView) holder.itemView.findViewById(R.id.tv_login_user_name)).getText().toString());
        holder.itemView.performClick();
    }

    static ConcurrentHashMap headers() throws InterruptedException {
        AtomicReference<ConcurrentHashMap> got = new AtomicReference<>();
        LoginUserManager.LoginUserManagerHolder.instance.deliverCookieMap(new FilterListener() {
            @Override
            public void onHeadersReady(ConcurrentHashMap map) {
                got.set(map);
            }
        });
        waitFor("the account's headers", () -> got.get() != null);
        return got.get();
    }

    @Test
    public void addTwoAccountsSelectAndLogOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // First account: the "main" slot, LoginActivity.
        UserListDialog list = openAccounts(main);
        Intent first = tapAdd(main, list);
        assertEquals(LoginActivity.class.getName(), first.getComponent().getClassName());
        signIn(LoginActivity.class, first, "111", "Alice", "tokenA", "csrfA");
        LoginUserModel alice = LitePal.where("autherId=?", "111").findFirst(LoginUserModel.class);
        assertNotNull(alice);
        assertEquals("main", alice.getProcessName());
        assertTrue(alice.isSelected());
        assertTrue(alice.getCookies().contains("tokenA"));
        list = openAccounts(main);
        waitFor("Alice in the list", () -> rowNames(UserListDialog.class.cast(ShadowDialog.getLatestDialog())).contains("Alice"));

        // Second account: "main" is taken, so the router opens LoginSecondActivity.
        Intent second = tapAdd(main, list);
        assertEquals(LoginSecondActivity.class.getName(), second.getComponent().getClassName());
        CookieManager.getInstance().removeAllCookies(null);
        signIn(LoginSecondActivity.class, second, "222", "Bob", "tokenB", "csrfB");
        LoginUserModel bob = LitePal.where("autherId=?", "222").findFirst(LoginUserModel.class);
        assertEquals("login_second", bob.getProcessName());
        assertTrue(bob.isSelected());
        assertFalse(LitePal.where("autherId=?", "111").findFirst(LoginUserModel.class).isSelected());
        assertEquals("csrfB", headers().get("ct0"));

        // Selecting Alice again in the list: she is the selected account and her cookies are sent.
        UserListDialog list2 = openAccounts(main);
        waitFor("both accounts listed", () -> rowNames(list2).size() == 2);
        tapRow(list2, "Alice");
        waitFor("Alice selected", () -> LitePal.where("autherId=? and isSelected=1", "111").count(LoginUserModel.class) == 1
                && LitePal.where("autherId=? and isSelected=1", "222").count(LoginUserModel.class) == 0);
        ConcurrentHashMap headers = headers();
        assertTrue(String.valueOf(headers.get("cookie")).contains("auth_token=tokenA"));
        assertEquals("csrfA", headers.get("ct0"));
        list2.dismiss();

        // Logging out in the settings deletes the account in use; Bob becomes the selected one.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor("the settings to know the account", () -> settings.loginUser != null);
        assertTrue(settings.shareView.isShown());
        settings.shareView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((app.ui.MessageDialog) confirm).negativeButton.performClick();
        waitFor("Alice deleted", () -> LitePal.where("autherId=?", "111").count(LoginUserModel.class) == 0);
        waitFor("Bob selected", () -> LitePal.where("autherId=? and isSelected=1", "222").count(LoginUserModel.class) == 1);
        assertEquals("csrfB", headers().get("ct0"));
    }

    @Test
    public void signedInDownloadOfAProtectedPostSendsTheAccountsCookieAndCt0() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions the app asks for at this API level, granted as the user would.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS);
        // FileDownloader keeps its service in the app's process and is connected once it has started.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        ShadowStatFs.registerStats(DownloadDirectory.DirectoryHolder.INSTANCE.getDirectoryWithSeparator(), 100000, 100000, 100000);
        signIn(LoginActivity.class, new Intent(app, LoginActivity.class), "333", "Carol", "tokenC", "csrfC");

        // A post shared while the app is open goes to MainActivity; the guest lookup finds it
        // unavailable and the signed-in retry gets it (the stand-in answers the protected post only
        // to a call with auth_token and ct0 == x-csrf-token).
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the home screen", () -> main.homeFragment.isAdded());
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://x.com/private_account/status/1790000000000000003")
                .setClass(app, ShareActivity.class);
        Robolectric.buildActivity(ShareActivity.class, share).setup();
        waitFor("the protected post to be saved", () ->
                LitePal.where("url like ? and isDownloadFinish=1", "%1790000000000000003").count(DownloadModel.class) == 1);
    }

    @Test
    public void aPageWithoutAnAccountSavesNothingAndTheScreenStaysOpen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        // No cookies and no initial state: neither the page's JSON nor the twid cookie gives an account.
        login.showSource("", "https://x.com/home");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, LitePal.count(LoginUserModel.class));
        assertFalse(login.isFinishing());
    }

    @Test
    public void withoutThePagesJsonTheAccountComesFromTheTwidCookie() throws Exception {
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie("https://x.com/home", "auth_token=tokenD");
        cookies.setCookie("https://x.com/home", "ct0=csrfD");
        cookies.setCookie("https://x.com/home", "twid=u%3D444");
        AtomicReference<LoginUserModel> saved = new AtomicReference<>();
        new InitialStateTask(LoginWebBridge.Holder.instance, "<html></html>", "{}", "login_incognito",
                "https://x.com/home", "UA-test", new login.LoginCallback() {
                    @Override
                    public void onSuccess(LoginUserModel user) {
                        saved.set(user);
                    }

                    @Override
                    public void onFailure() {
                    }
                }).run();
        waitFor("the account", () -> saved.get() != null);
        assertEquals("444", saved.get().getAutherId());
        assertEquals("login_incognito", saved.get().getProcessName());
        assertTrue(saved.get().getCookies().contains("UA-test"));
    }

    @Test
    public void cookieHeadersAreBuiltFromTheStoredCookies() {
        LoginUserModel user = new LoginUserModel();
        user.setCookies("{\"auth_token\":\"t\",\"ct0\":\"c\",\"User-Agent\":\"UA\"}");
        user.setAutherId("9");
        ConcurrentHashMap map = LoginUserManager.buildCookieMap(user);
        String cookie = (String) map.get("cookie");
        assertTrue(cookie.contains("auth_token=t") && cookie.contains("ct0=c") && !cookie.contains("User-Agent"));
        assertEquals("c", map.get("ct0"));
        assertEquals("UA", map.get("User-Agent"));
        assertNotNull(map.get("Accept-Language"));
        assertTrue(LoginUserManager.isLoggedIn(map));
        // Unparsable cookies give no headers at all.
        user.setCookies("not json");
        assertTrue(LoginUserManager.buildCookieMap(user).isEmpty());
        assertEquals(0, LoginUserManager.buildCookieMap(null).size());
        // A value keeps everything after the first "=".
        assertEquals("x=y", CookieUtils.parseCookies("a=1; b=x=y").get("b"));
    }
}
