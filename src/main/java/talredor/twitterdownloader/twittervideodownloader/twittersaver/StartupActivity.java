/*
 * Splash screen that gates entry to MainActivity on ad consent and policy agreement. initialize
 * shows the splash, queues a delayed startup task, and starts loading consent info on the consent
 * loader's executor. checkPolicyAndProceed runs once per started reset. It queues
 * UserCountRunnable directly when the consent status is 2 or 3 or the policy was already agreed,
 * and otherwise shows a non-cancelable policy dialog with agree and disagree actions. proceed
 * forwards any shared text to MainActivity and finishes the splash.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import options.TaskOptions;

import consent.ConsentManager;
import consent.ConsentRunnable;
import consent.ConsentLoader;

import app.measurement.ValueProvider;

import app.ui.handlers.UserCountRunnable;
import app.ui.handlers.DialogClickListener3;
import app.ui.handlers.PolicyDisagreeListener;

import ads.AdsInitHelper;
import app.ads.AdLoader;
import ads.AdConsentCallback;
import app.ads.FragmentRefreshListener;

import app.download.permission.BaseMainActivity;

import app.tasks2.StartupTaskRunnable;

import app.ui3.TwoTextDialog;

import app.util.IntentHelper;

import app.util.ResourceHelper;

import app.executor.AppExecutors;

import app.prefs.PreferenceHelper;

import app.registry.ActivityRegistry;

import app.analytics.Analytics;

import privacy.ConsentInfo;

import mobileads.MobileAdsHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StartupActivity extends BaseMainActivity {
   public static final int defaultValue = 0;
   /**
    * Last value read from IS_AGREE_POLICY in checkPolicyAndProceed.
    */
   public volatile boolean agreedPolicy;
   public ProgressBar progressBar;
   public TextView statusText;
   /**
    * Makes checkPolicyAndProceed act only on its first call after initialize resets this flag to
    * false.
    */
   public volatile boolean started;

   public StartupActivity() {
      super();
      started = false;
   }

   public final void checkPolicyAndProceed() {
      if (started)
         return;
      started = true;

      // Creates the shared AdsInitHelper only if none exists yet. initialize does the same.
      if (AdsInitHelper.instance == null) {
         AdsInitHelper.instance = new AdsInitHelper(this);
      }
      ConsentManager consentMgr = AdsInitHelper.instance.consentManager;
      boolean requested;
      // The stored status is read only after consent info was requested. Before that it counts as
      // 0. For example, with nothing requested the status is 0, so the policy preference decides.
      synchronized (consentMgr.lock) {
         requested = consentMgr.infoRequested;
      }

      // consent status 2 or 3 skips the policy dialog
      if ((!requested ? 0 : consentMgr.store.preferences.getInt("consent_status", 0)) != 2) {
         boolean requestedAgain;
         synchronized (consentMgr.lock) {
            requestedAgain = consentMgr.infoRequested;
         }
         if ((!requestedAgain ? 0 : consentMgr.store.preferences.getInt("consent_status", 0)) != 3) {
            // Check policy agreement
            agreedPolicy = PreferenceHelper.Instance.INSTANCE.getBoolean("IS_AGREE_POLICY", false);
            // A stored agreement skips the dialog and queues UserCountRunnable.
            if (!agreedPolicy) {
               // Without a live activity no dialog can be shown, so proceed is called
               // instead.
               if (!IntentHelper.isActivityAlive(this)) {
                  proceed();
                  return;
               }
               Analytics analytics = Analytics.Instance.INSTANCE;
               try {
                  if (analytics.tracker != null) {
                     analytics.tracker.logEvent("policy_show");
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
               // Show policy dialog
               TwoTextDialog policyDialog = new TwoTextDialog(this);
               // Not cancelable, so the user has to pick one of the two views to leave it.
               policyDialog.setCancelable(false);

               DialogClickListener3 agreeListener = new  DialogClickListener3(0, this, policyDialog);
               View firstItem = policyDialog.firstView;
               // Each listener is attached only if the dialog exposes that view.
               if (firstItem != null) {
                  firstItem.setOnClickListener(agreeListener);
               }
               PolicyDisagreeListener disagreeListener = new  PolicyDisagreeListener(this, policyDialog);
               View secondItem = policyDialog.secondView;
               if (secondItem != null) {
                  secondItem.setOnClickListener(disagreeListener);
               }
               policyDialog.show();
               return;
            }
            AppExecutors.Instance.INSTANCE.execute(new UserCountRunnable(this));
            return;
         }
      }
      AppExecutors.Instance.INSTANCE.execute(new UserCountRunnable(this));
   }

   public final void showContent() {
      try {
         statusText.setVisibility(View.VISIBLE);
         progressBar.setVisibility(View.VISIBLE);
         getWindow().getDecorView().setBackgroundResource(R.drawable.ic_startup_background);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void proceed() {
      Intent mainIntent = new Intent(this, MainActivity.class);
      String shareText = getIntent().getStringExtra("SEND_SHARE_TEXT");
      if (!ValueProvider.isBlank(shareText)) {
         // The registry is committed and the text forwarded only when the shared text is
         // non-blank.
         ActivityRegistry.Instance.INSTANCE.commit();
         mainIntent.putExtra("SEND_SHARE_TEXT", shareText);
      }
      IntentHelper.startActivitySafely(this, mainIntent);
      // Finishing here removes the splash from the back stack once MainActivity is launched.
      finish();
   }



   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back is consumed, so the splash cannot be left with the back key.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }

   @Override
   public final int getLayoutId() {
      return R.layout.oc;
   }

   @Override
   public final void initialize(Bundle savedInstanceState) {
      // creates the ad loader before the splash starts
      AdLoader.Instance.INSTANCE.getClass();
      showContent();
      // Clears the guard so a new initialize lets checkPolicyAndProceed run again.
      started = false;

      /* Short splash delay */
      ResourceHelper.Instance.INSTANCE.postDelayed(
              new StartupTaskRunnable(StartupActivity.this, 2),
              2500L
      );

      /* Ensure consent manager */
      if (AdsInitHelper.instance == null) {
         AdsInitHelper.instance = new AdsInitHelper(this);
      }
      AdsInitHelper sdkManager = AdsInitHelper.instance;

      /* Load consent (async) */
      ConsentInfo consentInfo = new ConsentInfo(this);

      new MobileAdsHelper.Initializer(this).initialize();

      TaskOptions taskOptions = new TaskOptions(17);
      ConsentManager consentMgr = sdkManager.consentManager;
      AdConsentCallback consentCallback = new AdConsentCallback(sdkManager, this, consentInfo);
      FragmentRefreshListener refreshListener = new FragmentRefreshListener(consentInfo);
      // infoRequested is set before the load is queued, so checkPolicyAndProceed reads the stored
      // consent status from then on.
      synchronized (consentMgr.lock) {
         consentMgr.infoRequested = true;
      }
      ConsentLoader consentLoader = consentMgr.loader;
      ConsentRunnable consentRunnable = new ConsentRunnable(consentLoader, this, taskOptions, consentCallback, refreshListener);
      // The consent request runs on the loader's own executor, with callbacks for the result and
      // for fragment refresh.
      consentLoader.executor.execute(consentRunnable);
   }

   @Override
   public final void initViews() {
      statusText = findViewById(R.id.re);
      progressBar = findViewById(R.id.g2);
   }
}
