package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads.AdConfig;
import app.prefs.PreferenceHelper;
import app.purchase.PurchaseManager;
import app.ui3.PopupDialog;
import policy.AdPolicyUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "remove ads" purchase (unpaid answer, signature check) and the rewarded 3-hour ad-free window. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseAndAdsTest {

    private final PurchaseManager purchases = PurchaseManager.InstanceHolder.INSTANCE;

    @Before
    public void setUp() {
        PreferenceHelper.Holder.INSTANCE.preferences.edit().clear().commit();
        purchases.purchased = false;
        AdConfig.Holder.INSTANCE.endWindow();
    }

    @After
    public void tearDown() {
        if (purchases.billingClient != null) {
            purchases.billingClient.history.clear();
        }
        AdConfig.Holder.INSTANCE.endWindow();
    }

    /** Idles the main looper until the condition holds (billing answers come from its executor thread). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean savedPaid() {
        return PreferenceHelper.Holder.INSTANCE.getBoolean("SAVE_IS_PURCHASE", true);
    }

    private MainActivity startMain(Intent intent) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The billing connection is made and the (empty) history restored, which saves "unpaid".
        idleUntil(() -> purchases.isBillingReady() && !savedPaid());
        return main;
    }

    /** Opens the main menu with the home screen's menu button. */
    private static void openMenu(MainActivity main) {
        View menuButton = main.homeFragment.backButton;
        assertTrue(menuButton.isShown());
        menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void removeAdsFlowEndsUnpaidAndTheMenuKeepsItsAdsPanel() throws Exception {
        MainActivity main = startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(purchases.isBillingReady());

        openMenu(main);
        View removeAds = main.mainMenu.findViewById(R.id.panel_remove_ad);
        assertNotNull(removeAds);
        removeAds.performClick();
        // Product query on the billing executor, then the flow, which the user leaves without buying.
        idleUntil(() -> false);

        assertFalse(purchases.purchased);
        assertFalse(savedPaid());
        assertTrue(AdPolicyUtils.canShowAds());
        openMenu(main);
        assertEquals(View.VISIBLE, main.mainMenu.adsPanel.getVisibility());
    }

    @Test
    public void aPurchaseWithABadSignatureLeavesTheAppUnpaid() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(purchases::isBillingReady);
        purchases.billingClient.putPurchase("{\"orderId\":\"GPA.0000-0000\",\"productId\":\"remove_ads\","
                + "\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"token-1\","
                + "\"acknowledged\":true}", "AAAA");
        // A paid state stored earlier must be withdrawn by the restore that runs on resume.
        purchases.purchased = true;
        PreferenceHelper.Holder.INSTANCE.putBoolean("SAVE_IS_PURCHASE", true);

        controller.pause().resume();
        idleUntil(() -> !savedPaid());

        assertFalse(purchases.purchased);
        assertFalse(savedPaid());
        assertTrue(AdPolicyUtils.canShowAds());
        assertFalse(controller.get().loggedIn);
    }

    @Test
    public void theAdFreeRewardHidesAdsForThreeHours() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("SEND_LOAD_ADFREE", true);
        MainActivity main = startMain(intent);
        PopupDialog offer = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PopupDialog && dialog.isShowing()) {
                offer = (PopupDialog) dialog;
            }
        }
        assertNotNull("the ad-free offer is shown", offer);
        offer.confirmButton.performClick();
        idleUntil(AdConfig::isAdFree);

        // Watched: a 3-hour window runs, ads are off and the home screen counts down.
        assertTrue(AdConfig.isAdFree());
        long remaining = AdConfig.Holder.INSTANCE.remainingMs();
        assertTrue(remaining > AdConfig.AD_FREE_MS - 60_000L && remaining <= AdConfig.AD_FREE_MS);
        assertFalse(offer.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.homeFragment.titleText.getText().toString().startsWith("02:59:"));

        // Three hours later (the window is timed with the wall clock): ads come back, the countdown clears.
        AdConfig.Holder.INSTANCE.startTime -= AdConfig.AD_FREE_MS;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AdConfig.isAdFree());
        assertEquals(0L, AdConfig.Holder.INSTANCE.startTime);
        assertEquals(View.GONE, main.homeFragment.titleText.getVisibility());
    }
}
