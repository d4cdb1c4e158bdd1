/*
 * Runs the main screen: it shows a first-run welcome dialog, subscribes to login request results
 * and posts the rest of startup to run on the view pager. Purchase updates travel from the shared
 * PurchaseManager into the loggedIn flag, and the popup menu reads that flag to decide whether its
 * ad entries show. Server bulletins go through handleBulletin, which either shows a forced-update
 * dialog itself or hands off to showBulletinDialog, and that method shows non-update bulletins at
 * most once a day. Results that carry request code 1245 recreate the activity when the stored
 * language code has changed.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import app.ads.AdConfig;
import app.download.permission.BaseMainActivity;
import billing.BillingClientFactory;
import billing.BillingConnection;
import billing.ExtendedBillingConnection;
import common.ConfigFactory;
import common.StatsTracker;
import app.measurement.ValueProvider;
import app.ui.ActionClickListener;
import app.ui.MessageDialog;
import app.ui.handlers.CallbackHandler;
import app.ui.handlers.DialogClickListener;
import app.ui.handlers.MainDismissHandler;
import app.ui.handlers.MainMenuClickListener;
import app.ui.handlers.MultiActionCallback;
import app.ui.handlers.PurchaseClickListener;
import app.ui.handlers.ResultDispatcher;
import app.ui.handlers.StartupRunnable;
import app.ui.handlers.ThemeClickListener;
import app.ui.handlers.WebsiteClickListener;
import app.ui.handlers.WebsiteDismissClickListener;
import base.HostActivity;
import app.web.util.LinkOpenType;
import popup.PopupOptions;
import app.prefs.PreferenceHelper;
import app.purchase.PurchaseManager;
import purchase.PurchaseStateListener;
import app.registry.ActivityRegistry;
import app.util.ResourceHelper;
import app.tasks2.DismissClickListener;
import app.util.IntentHelper;
import app.util.AppInfo;
import app.util.DateFormats;
import app.util.ServiceUtils;
import welcome.WelcomeDialog;
import app.ui2.StatusUpdateTask;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.android.model.BulletinModel;
import com.android.model.LoginUserModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.dialog.PopMainMenu;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

import java.text.DateFormat;
import java.text.ParseException;

public class MainActivity extends BaseMainActivity {

    /**
     * Set to false in initialize and again just before recreateActivity on a language change;
     * nothing shown here sets it back to true.
     */
    public boolean ready = true;
    public static final int INITIAL_VALUE = 0;

    /**
     * Written by the purchase listener built in initBillingClient. It is volatile so that writes
     * from that callback are visible to UI reads; showPopMainMenu copies it into the menu's
     * adsHidden.
     */
    public volatile boolean loggedIn = false;
    /**
     * languageCode is a snapshot of the language preference taken in initialize ("*" when none is
     * stored), kept so onActivityResult can detect a change. shareText comes from the launching
     * intent's SEND_SHARE_TEXT extra.
     */
    public String shareText, languageCode = "", lastText;
    public LoginUserModel loginUser;
    public ViewPager viewPager;
    /**
     * Results that carry this code trigger the language-change check in onActivityResult; the
     * method parameter of the same name shadows it there.
     */
    public final int requestCode = 1245;
    /**
     * The menu most recently built by showPopMainMenu. It is null until then, and the purchase
     * listener skips the menu update in that case.
     */
    public PopMainMenu mainMenu;
    public Main_HomeFragment homeFragment;

    /**
     * Registers this activity and a purchase listener with the shared PurchaseManager, builds the
     * billing client only when the manager has none, then starts the connection. The listener
     * copies each reported purchase state into loggedIn and toggles the open menu's ad entries. If
     * the manager already records a purchase, the listener is called at once, so the UI reflects
     * that state before any connection result arrives.
     */
    public final void initBillingClient() {
        PurchaseManager purchaseManager = PurchaseManager.InstanceHolder.INSTANCE;
        PurchaseStateListener onPurchasesUpdated = purchaseInfo -> {
            loggedIn = purchaseInfo;
            if (mainMenu != null) {
                mainMenu.setAdsVisible(loggedIn);
            }
        };

        purchaseManager.activity = this;
        // Overwrites any handler registered earlier, so updates go to the listener from the latest
        // call.
        purchaseManager.mainHandler = onPurchasesUpdated;
        if (purchaseManager.purchased && purchaseManager.mainHandler != null) {
            // Already purchased: report the state right away.
            purchaseManager.mainHandler.onPurchaseStateChanged(purchaseManager.purchased);
        }
        // Init billing client.
        if (purchaseManager.billingClient == null) {
            // The client is created once for the shared manager; later calls reuse it and only
            // call startConnection again.
            BillingClientFactory.Builder builder = new BillingClientFactory.Builder(this);
            builder.pendingPurchases = new ConfigFactory(7);
            builder.listener = new ResultDispatcher(4, purchaseManager);
            if (builder.listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (builder.pendingPurchases == null) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            BillingConnection connection;
            if (builder.listener != null) {
                ConfigFactory pendingPurchases = builder.pendingPurchases;
                ResultDispatcher listener = builder.listener;
                // isExtended picks the connection class. Both receive the same pending-purchase
                // config, this activity and the dispatcher built around purchaseManager.
                connection = builder.isExtended()
                        ? new ExtendedBillingConnection(pendingPurchases, this, listener)
                        : new BillingConnection(pendingPurchases, this, listener);
            } else {
                ConfigFactory pendingPurchases = builder.pendingPurchases;
                connection = builder.isExtended()
                        ? new ExtendedBillingConnection(pendingPurchases, this)
                        : new BillingConnection(pendingPurchases, this);
            }
            purchaseManager.billingClient = connection;
        }
        // Runs whether or not the client was just created.
        purchaseManager.startConnection();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.litev_main_;
    }

    @Override
    public final void initViews() {
        // initialize posts to this pager, so the pager must be assigned before initialize runs.
        viewPager = findViewById(R.id.main_bottompager);
    }

    @Override
    public final void initialize(Bundle savedInstanceState) {

        // The first-run flag defaults to true when it is missing, so a fresh install sees the
        // welcome dialog. The flag is then stored as false even if the activity was not alive to
        // show the dialog.
        boolean firstTime = PreferenceHelper.Instance.INSTANCE.getBoolean("SAVE_ENTER_APP_FIRST_TIME", true);
        if (firstTime) {
            if (IntentHelper.isActivityAlive(this)) {
                new WelcomeDialog(this).show();
            }
            PreferenceHelper.Instance.INSTANCE.putBoolean2("SAVE_ENTER_APP_FIRST_TIME", false);
        }
        // "*" is the fallback when no language is stored; onActivityResult reads the same key with
        // the same fallback, so the two values are comparable.
        languageCode = PreferenceHelper.Instance.INSTANCE.getString("SAVE_SETTING_LANGUAGE_CODE", "*");
        homeFragment = new Main_HomeFragment();
        ready = false;
        shareText = getIntent().getStringExtra("SEND_SHARE_TEXT");
        // When the activity is launched with non-blank shared text, every entry in the activity
        // registry is cleared.
        if (!ValueProvider.isBlank(shareText)) {
            ActivityRegistry.RegistryHolder.instance.clearAll();
        }
        // Both request ids, 400 and 402, deliver LoginUserModel results; each handler gets a mode
        // number and this activity.
        subscribeRequest(400, LoginUserModel.class, new MultiActionCallback(1, this));
        subscribeRequest(402, LoginUserModel.class, new CallbackHandler(2, this));

        // View.post queues the runnable until the pager is attached, so the remaining startup runs
        // after initialize returns.
        viewPager.post(new StartupRunnable(0, this));
    }

    /**
     * Does nothing when no share text arrived; otherwise wraps the text in a CallbackHandler and
     * passes it to runAction.
     */
    public final void sendShareText() {
        if (!ValueProvider.isBlank(shareText)) {
            runAction(new CallbackHandler(this, shareText));
        }
    }

    /**
     * Decides how to present a server bulletin. hasVersion becomes true when this app's version
     * exactly equals an entry in the comma-separated latest-versions list: version 1.5 against
     * "1.4,1.5" matches, but against "1.4, 1.5" it does not, because entries are not trimmed.
     * Non-update bulletins go straight to showBulletinDialog. Optional updates show only when the
     * version is not listed. Forced updates show a blocking dialog when the version is not listed
     * or the bulletin's package name differs from this app's.
     */
    public final void handleBulletin(BulletinModel model) {

        boolean hasVersion = false;
        // Any exception while checking versions is printed and leaves hasVersion false, so the app
        // is treated as not listed.
        try {
            if (model != null) {
                String letterVersions = model.getLatestVersions();
                if (!ValueProvider.isBlank(letterVersions)) {
                    String[] arrays = letterVersions.split(",");
                    for (String item : arrays) {
                        if (AppInfo.getAppVersion().equals(item)) {
                            hasVersion = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (model.IsShow()) {
            if (model.isUpdate()) {
                if (model.IsForce()) {
                    if (!hasVersion || !ResourceHelper.AppContextHolder.INSTANCE.resources.getPackageName().equals(model.getPackageName())) {


                        HostActivity mActivity = ResourceHelper.getHostActivity();
                        if (IntentHelper.isActivityAlive(mActivity)) {
                            MessageDialog dialog = new MessageDialog(mActivity);
                            // The dialog cannot be cancelled and has a single button, so back
                            // presses and outside taps do not close it; the only exit is the OK
                            // button's WebsiteClickListener.
                            dialog.setCancelable(false);
                            String title = model.getTitle();
                            dialog.titleView.setVisibility(View.VISIBLE);
                            dialog.titleView.setText(title);
                            dialog.setNegativeButton(android.R.string.ok, new WebsiteClickListener(this, model));

                            // The bulletin content is rendered as HTML, with links opened using
                            // LinkOpenType.AUTO.
                            dialog.setHtmlWithLinkType(model.getContent(), LinkOpenType.AUTO);
                            dialog.show();
                        }
                    }
                } else {
                    if (!hasVersion) {
                        showBulletinDialog(model);
                    }
                }

            } else {
                showBulletinDialog(model);
            }

        }
    }

    /**
     * Shows a bulletin in a non-cancelable dialog with two buttons and records a stats event named
     * like the preference key. Update bulletins skip the daily time check entirely.
     */
    public final void showBulletinDialog(BulletinModel model) {
        // A bulletin that is not an update is shown at most once a day.
        if (!model.isUpdate()) {
            // The empty default means no time is recorded, so the dialog shows.
            String lastTime = PreferenceHelper.Instance.INSTANCE.getString("SAVE_TODAY_SHOW_CLICK_BULLETIN", "");
            try {
                if (!ValueProvider.isBlank(lastTime)) {
                    long currentTime = System.currentTimeMillis();
                    DateFormat format = DateFormats.dateFormat;
                    long lastShowTime;
                    try {
                        lastShowTime = format.parse(lastTime).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // A stored time that cannot be parsed becomes -1, which lies decades
                        // before now, so the one-day check fails and the dialog shows.
                        lastShowTime = -1L;
                    }
                    // Suppresses the dialog when the stored time is within 86,400 seconds of now,
                    // on either side because of abs. A stored time 10 hours ago gives 36,000 and
                    // returns early; 25 hours ago gives 90,000 and falls through to show the
                    // dialog.
                    if (Math.abs(currentTime - lastShowTime) / 1000 <= 24 * 60 * 60) {
                        return;
                    }
                }
            } catch (Exception e) {
                // Any other exception is printed and the dialog is still shown.
                e.printStackTrace();
            }
        }

        HostActivity mActivity = ResourceHelper.getHostActivity();
        if (IntentHelper.isActivityAlive(mActivity)) {
            MessageDialog dialog = new MessageDialog(mActivity);
            dialog.setCancelable(false);
            String title = model.getTitle();
            dialog.titleView.setVisibility(View.VISIBLE);
            dialog.titleView.setText(title);
            dialog.setHtmlWithLinkType(model.getContent(), LinkOpenType.AUTO);
            // The platform OK string sits on the negative button and Cancel on the positive one;
            // both listeners receive the dialog.
            dialog.setNegativeButton(android.R.string.ok, new WebsiteDismissClickListener(this, model, dialog));
            dialog.setPositiveButton(android.R.string.cancel, new DismissClickListener(dialog, 1));
            dialog.show();
            // The event is only tracked when the host activity was alive and the dialog was
            // actually shown.
            StatsTracker.trackEvent("SAVE_TODAY_SHOW_CLICK_BULLETIN");
        }
    }

    /**
     * Forwards every result to the home fragment first, then handles this activity's own codes.
     * For 1245 it recreates the activity when the stored language code differs from the snapshot
     * and both are non-blank: snapshot "en" with stored "fr" recreates, while "*" with "*" does
     * nothing. For 322 it calls setSkipAdsOff.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Main_HomeFragment fmHome = homeFragment;
        if (fmHome != null) {
            fmHome.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == this.requestCode) {
            String languageCodePrev = languageCode;
            String languageCodeCurrent = PreferenceHelper.Instance.INSTANCE.getString("SAVE_SETTING_LANGUAGE_CODE", "*");
            if (!ValueProvider.isBlank(languageCodePrev) && !ValueProvider.isBlank(languageCodeCurrent)) {
                if (!languageCodeCurrent.equals(languageCodePrev)) {
                    ready = false;
                    this.recreateActivity();
                }
            }

        } else if (requestCode == 322) {
            setSkipAdsOff();
        }
    }

    @Override
    public final void onPause() {
        // Removes any pending ad refresh task from the shared handler before pausing, so it does
        // not fire while this screen is in the background.
        AdConfig adConfig = AdConfig.InstanceHolder.INSTANCE;
        if (adConfig.handler != null) {
            adConfig.handler.removeCallbacks(adConfig.refreshTask);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Only below API 29: when auto-download is enabled and the service is not running,
        // runAction starts MainDismissHandler. Any exception from the service check is printed and
        // ignored.
        if (Build.VERSION.SDK_INT < 29) {
            boolean isAutoDownload = PreferenceHelper.Instance.INSTANCE.getBoolean("IS_AUTO_DOWNLOAD", false);
            if (isAutoDownload) {
                try {

                    if (!ServiceUtils.isServiceRunning()) {
                        runAction(new MainDismissHandler(this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // Asks the shared purchase manager to restore purchases on every resume.
        PurchaseManager.InstanceHolder.INSTANCE.restorePurchases();

        if (viewPager != null) {
            // StatusUpdateTask runs after work already queued on the pager.
            viewPager.post(new StatusUpdateTask(this, 1));
        }


    }


    @Override
    public final void onDestroy() {
        // The refresh task is cancelled here only when adsEnabled is false; otherwise it stays
        // posted.
        if (!adsEnabled) {
            AdConfig adConfig = AdConfig.InstanceHolder.INSTANCE;
            if (adConfig.handler != null) {
                adConfig.handler.removeCallbacks(adConfig.refreshTask);
            }
        }
        super.onDestroy();
    }

    /**
     * Builds a new PopMainMenu on each call, anchored at the tapped view and destroyed when it is
     * dismissed. The menu is stored in mainMenu so later purchase updates can toggle its ad
     * entries; adsHidden takes the loggedIn value read at entry.
     */
    public void showPopMainMenu(View v) {

        boolean isLoggedIn = loggedIn;
        PopMainMenu menu = new PopMainMenu(this);
        if (menu.popupView != null) {
            menu.popupView.m();
        }
        PopupOptions popupOptions = new PopupOptions();
        Boolean darkTheme = Boolean.FALSE;
        popupOptions.anchorView = v;
        popupOptions.isDarkTheme = darkTheme;
        popupOptions.hasShadow = true;
        popupOptions.autoDismiss = true;
        popupOptions.hasStatusBar = true;
        popupOptions.isDestroyOnDismiss = true;
        menu.popupBuilder = popupOptions;
        menu.popupView = menu;
        menu.adsHidden = isLoggedIn;

        mainMenu = menu;

        // Each entry gets its own handler instance. The numeric argument picks the behaviour
        // within a shared handler class; for example, MainMenuClickListener uses 1 for tutorials
        // and 0 for settings, and ThemeClickListener uses 1 for the disclaimer and 0 for theme.
        mainMenu.setAccountManagerListener(new ActionClickListener(this, 1));

        PopMainMenu menu2 = mainMenu;
        menu2.setRemoveadsListener(new PurchaseClickListener());

        mainMenu.setShareListener(new DialogClickListener(0, this));

        mainMenu.setTutorialsListener(new MainMenuClickListener(this, 1));
        mainMenu.setDisclaimerListener(new ThemeClickListener(this, 1));
        mainMenu.setSettingListener(new MainMenuClickListener(this, 0));

        mainMenu.setThemeListener(new ThemeClickListener(this, 0));

        mainMenu.show();
    }

}
