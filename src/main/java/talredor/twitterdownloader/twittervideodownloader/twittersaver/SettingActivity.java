/*
 * Settings screen that loads stored preferences into fields, shows them in its views, and gives
 * each row or switch to a handler object built from this activity and a small int selector.
 * initialize writes into views that initViews looks up, so initViews has to run first. The visible
 * rows depend on the platform level: at 29 and above the settings container and auto-download row
 * are hidden, and their listeners are attached only below 29. A folder chosen through the picker
 * comes back in onActivityResult and is written to the field, the label and the preferences.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import app.tasks2.StartupTaskRunnable;

import app.ui.handlers.SaveType;
import app.ui.handlers.DeferredTask;
import app.ui.handlers.AutoDownloadSwitchListener;
import app.ui.handlers.SettingClickHandler;
import app.ui.handlers.SettingNavClickHandler;
import app.ui.handlers.PrivacyClickHandler;
import app.ui.handlers.CookiePolicyClickHandler;
import app.ui.handlers.TermsClickHandler;
import app.ui.handlers.SettingClickListener;
import app.ui.handlers.ActionClickListener2;
import app.download.NoOpClickListener;
import app.ui.handlers.SettingCheckListener;
import app.ui.handlers.MultiClickListener;
import app.ui.handlers.MultiCallbackListener;
import app.ui.handlers.MultiDismissListener;

import app.download.permission.BaseMainActivity;

import app.download.DownloadDirectory;

import app.ui2.ViewClickListener;

import app.prefs.PreferenceHelper;

import app.util.AppInfo;

import app.callback.LoginUserCallback;

import callbacks.TextAppender;

import language.LanguageHelper;

import config.PrefDefaults;

import app.executor.AppExecutors;

import app.util.ResourceHelper;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.model.LanguageModel;
import com.android.model.LoginUserModel;

import java.lang.ref.WeakReference;

/**
 * Most views and all settings values are public fields, so the handler classes built with this
 * activity can read and change them.
 */
public class SettingActivity extends BaseMainActivity {
   public static final int DEFAULT_CODE2 = 0;

   public RelativeLayout autoDownloadRow;
   public Switch autoDownloadSwitch;
   public RelativeLayout mobileDataRow;
   public Switch mobileDataSwitch;
   public Switch coverImageSwitch;
   public TextView downloadCountText;
   public RelativeLayout countRow;
   public RelativeLayout locationRow;
   public TextView locationText;
   public RelativeLayout fileNameRow;
   public RelativeLayout logoutRow;
   public View feedbackView;
   public View clearView;
   public RelativeLayout languageRow;
   public TextView languageText;
   public RelativeLayout saveTypeRow;
   public TextView saveTypeText;
   public TextView versionText;
   public View shareView;
   public RelativeLayout aboutRow;
   public RelativeLayout helpRow;
   public ImageView backButton;
   public Toolbar toolbar;
   public LinearLayout settingsContainer;
   public ImageView closeButton;

   // settings values
   public volatile LoginUserModel loginUser;
   /**
    * Download count shown in its row: the stored value, 5 when reading fails, or -1 when no
    * preferences object exists.
    */
   public int downloadCount;
   /**
    * Mirrors the mobile-data switch. Read in initialize with a default of true.
    */
   public boolean useMobileData;
   public boolean downloadCoverImage;
   /**
    * Folder shown in the location row. It is seeded from the cached path of DownloadDirectory and
    * replaced when a picker result arrives.
    */
   public String downloadLocation;
   public boolean autoDownload;

   @Override
   public final int getLayoutId() {
      return R.layout.nz;
   }

   @Override
   public final void initialize(Bundle savedInstanceState) {
      PreferenceHelper prefHelper = PreferenceHelper.Instance.INSTANCE;
      int count;
      // Count cases: no preferences object gives -1, so the row shows "-1". A getInt that throws
      // leaves 5. Otherwise the stored value, or 5 if none is stored.
      if (prefHelper.preferences != null) {
         count = 5;
         try {
            count = prefHelper.preferences.getInt("DOWNLOAD_COUNT", 5);
         } catch (Exception e) {
            // keeps the default count
         }
      } else {
         count = -1;
      }

      downloadCount = count;

      useMobileData = prefHelper.getBoolean("IS_USE_MOBILE_DATA", true);
      downloadCoverImage = prefHelper.getBoolean("IS_DOWNLOAD_VIDEO_COVER_IMAGE", false);

      // The folder comes from the path DownloadDirectory caches, not from the DOWNLOAD_LOCATION
      // key that onActivityResult writes.
      downloadLocation = DownloadDirectory.DirectoryHolder.INSTANCE.cachedPath;
      autoDownload = prefHelper.getBoolean("IS_AUTO_DOWNLOAD", false);

      LanguageHelper languageHelper = LanguageHelper.Instance.INSTANCE;
      String languageCode = PreferenceHelper.Instance.INSTANCE.getString("SAVE_SETTING_LANGUAGE_CODE", "*");
      // "*" is the default code. The result is dereferenced directly, so the stored code has to be
      // a key of languages.
      LanguageModel language = languageHelper.languages.get(languageCode);
      // Relabels the shared "*" model in the languages map with the localized follow-system text,
      // so later readers of that map see the same label.
      if (language.getCode().equals("*")) {
         language.setLabel(ResourceHelper.Instance.INSTANCE.getString(R.string.language_follow_system));
      }

      // Maps the stored enum name to a display string. A value that matches no SaveType is shown
      // as stored. For example, "USERNAME" becomes the username string.
      String saveType = prefHelper.getString("SAVE_TYPE", PrefDefaults.SAVE_TYPE);
      if (saveType.equals(SaveType.DEFAULT.name())) {
         saveType = ResourceHelper.Instance.INSTANCE.getString(R.string.mark_name);
      } else if (saveType.equals(SaveType.PHOTO_VIDEO.name())) {
         saveType = ResourceHelper.Instance.INSTANCE.getString(R.string.photo_video);
      } else if (saveType.equals(SaveType.USERNAME_DATE.name())) {
         saveType = ResourceHelper.Instance.INSTANCE.getString(R.string.username_date);
      } else if (saveType.equals(SaveType.USERNAME.name())) {
         saveType = ResourceHelper.Instance.INSTANCE.getString(R.string.username);
      }


      // These calls need the views from initViews. If any is still null, a NullPointerException is
      // thrown here.
      languageText.setText(language.getLabel());
      saveTypeText.setText(saveType);
      downloadCountText.setText("" + downloadCount);
      mobileDataSwitch.setChecked(useMobileData);
      coverImageSwitch.setChecked(downloadCoverImage);
      locationText.setText(downloadLocation);
      autoDownloadSwitch.setChecked(autoDownload);

      // Builds the version label as the localized app_version text, then ": ", then
      // AppInfo.getAppVersion().
      String version = TextAppender.concat(ResourceHelper.Instance.INSTANCE.getString(R.string.app_version), ": ").append(AppInfo.getAppVersion()).toString();
      versionText.setText(version);

      // Queued on the shared executor only after every view has its value.
      AppExecutors.Instance.INSTANCE.execute(new  DeferredTask(0, this));

      // Registers String-payload handlers for message ids 602 and 601, both backed by
      // multi-purpose listeners bound to this activity.
      registerHandler(602, String.class, new  MultiCallbackListener(this));
      registerHandler(601, String.class, new  MultiDismissListener(this));

   }

   @Override
   public final void initViews() {
      BaseMainActivity.setSkipAdsOff();

      toolbar = findViewById(R.id.p45);
      backButton = findViewById(R.id.mb);
      closeButton = findViewById(R.id.mu);
      downloadCountText = findViewById(R.id.sp);
      countRow = findViewById(R.id.i7);
      mobileDataSwitch = findViewById(R.id.nh);
      mobileDataRow = findViewById(R.id.i6);
      coverImageSwitch = findViewById(R.id.ng);
      logoutRow = findViewById(R.id.jb);
      versionText = findViewById(R.id.tq);
      locationRow = findViewById(R.id.i1);
      locationText = findViewById(R.id.st);
      fileNameRow = findViewById(R.id.ja);
      feedbackView = findViewById(R.id.i4);
      clearView = findViewById(R.id.i0);
      languageRow = findViewById(R.id.i8);
      languageText = findViewById(R.id.tf);
      saveTypeRow = findViewById(R.id.je);
      saveTypeText = findViewById(R.id.tv);
      shareView = findViewById(R.id.i9);

      settingsContainer = findViewById(R.id.km);
      autoDownloadRow = findViewById(R.id.i5);
      autoDownloadSwitch = findViewById(R.id.ne);
      fileNameRow = findViewById(R.id.ja);
      aboutRow = findViewById(R.id.hy);
      helpRow = findViewById(R.id.jc);

      int currentapiVersion = Build.VERSION.SDK_INT;

      // At level 29 and up the whole settings container and the auto-download row are hidden.
      // setListeners uses the same threshold and skips their listeners.
      if (currentapiVersion >= 29) {

         settingsContainer.setVisibility(View.GONE);
         autoDownloadRow.setVisibility(View.GONE);

      }


      // The location row uses a stricter test (> 29), so at exactly 29 it stays visible while the
      // container is hidden. At 30 both are hidden.
      if( currentapiVersion > 29 ) {
         if (locationRow != null) {
            locationRow.setVisibility(View.GONE);
         }
      } else {
         if (locationRow != null) {
            locationRow.setVisibility(View.VISIBLE);

         }
      }

   }

   @Override
   public final void setListeners() {
      // The logout row gets a listener that does nothing.
      logoutRow.setOnClickListener(new NoOpClickListener());

      // The handler classes are reused across rows, and the int picks the action. For example,
      // SettingClickHandler 0 serves the clear view and SettingClickHandler 1 serves the
      // mobile-data row.
      clearView.setOnClickListener(new  SettingClickHandler(this, 0));
      feedbackView.setOnClickListener(new  ViewClickListener(this, 1));
      toolbar.setNavigationOnClickListener(new  SettingNavClickHandler(this, 0));
      shareView.setOnClickListener(new  PrivacyClickHandler(this, 0));
      languageRow.setOnClickListener(new  CookiePolicyClickHandler(this, 0));
      saveTypeRow.setOnClickListener(new  TermsClickHandler(this, 0));
      backButton.setOnClickListener(new  SettingClickListener(this, 0));
      closeButton.setOnClickListener(new  ActionClickListener2(0, this));
      countRow.setOnClickListener(new  MultiClickListener(1, this));
      // The mobile-data switch uses AutoDownloadSwitchListener with selector 1. The auto-download
      // switch below uses selector 0.
      mobileDataSwitch.setOnCheckedChangeListener(new  AutoDownloadSwitchListener(this, 1));
      mobileDataRow.setOnClickListener(new  SettingClickHandler(this, 1));
      coverImageSwitch.setOnCheckedChangeListener(new  SettingCheckListener(this));
      locationRow.setOnClickListener(new  SettingNavClickHandler(this, 1));
      fileNameRow.setOnClickListener(new  PrivacyClickHandler(this, 1));
      aboutRow.setOnClickListener(new  CookiePolicyClickHandler(this, 1));
      helpRow.setOnClickListener(new  TermsClickHandler(this, 1));


      int currentapiVersion = Build.VERSION.SDK_INT;

      // Auto-download listeners are attached only where initViews leaves that row visible (below
      // 29).
      if (currentapiVersion < 29) {

         autoDownloadRow.setOnClickListener(new  SettingClickListener(this, 1));
         autoDownloadSwitch.setOnCheckedChangeListener(new  AutoDownloadSwitchListener(this, 0));

      }


   }

   /**
    * The sign-in row: opens a free login slot (TwitterShareHelper.startLogin).
    */
   public final void onLoginClick() {
      app.download3.TwitterShareHelper.startLogin(this, false, false);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only request code 100 with a non-null result is handled. The path is read from the extra
      // key exactly as spelled, then stored in the field, the label and DOWNLOAD_LOCATION.
      if (requestCode == 100 && data != null) {
         String path = data.getStringExtra("SNED_PICKER_RESULT_FILE_PATH");
         this.downloadLocation = path;
         locationText.setText(path);
         PreferenceHelper.Instance.INSTANCE.putString("DOWNLOAD_LOCATION", path);
      }
   }

   /**
    * Holds the activity through a WeakReference so a pending login callback does not keep a
    * finished screen alive. activityRef must be assigned before onSuccess runs, because get() is
    * called on it directly.
    */
   public static final class LoginCallback implements LoginUserCallback {
      public WeakReference<SettingActivity> activityRef;

      @Override
      public final void onSuccess(Object loginResult) {
         final LoginUserModel user = (LoginUserModel) loginResult;
         final SettingActivity activity = activityRef.get();
         // Does nothing once the activity has been collected or destroyed.
         if (activity == null || activity.isDestroyed()) {
            return;
         }
         try {
            // Queues StartupTaskRunnable with selector 1. Any exception from execute is printed
            // and swallowed, so the callback never throws.
            AppExecutors.Instance.INSTANCE.execute(new StartupTaskRunnable(activity, 1));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      /**
       * Errors and the start notification are ignored.
       */
      @Override
      public final void onError(final int code, final String msg) {
      }

      @Override
      public final void onStart() {
      }
   }
}
