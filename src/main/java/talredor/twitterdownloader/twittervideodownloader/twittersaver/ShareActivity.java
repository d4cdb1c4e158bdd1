/*
 * Entry point for text shared into the app: it pulls the shared text, or "" for any other intent,
 * and hands it on. If MainActivity is registered in ActivityRegistry, it brings MainActivity
 * forward, gives it the text, and opens it after a 300 ms delay. Otherwise it starts
 * StartupActivity with the text as an extra, which StartupActivity passes on to MainActivity.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import app.measurement.ValueProvider;

import app.download.permission.BaseMainActivity;

import app.ui.handlers.OpenUrlRunnable;

import app.util.IntentHelper;

import app.registry.ActivityRegistry;

import app.util.ResourceHelper;

import android.content.Intent;
import android.os.Bundle;

public class ShareActivity extends BaseMainActivity {
   @Override
   public final int getLayoutId() {
      return R.layout.o0;
   }

   @Override
   public final void initialize(Bundle savedInstanceState) {
      Intent intent = getIntent();
      String action = intent.getAction();
      String type = intent.getType();
      String urlToOpen;
      // Restored state wins over the intent. A fresh launch takes the text only from a SEND intent
      // of type text/plain.
      if (savedInstanceState != null) {
         urlToOpen = savedInstanceState.getString("android.intent.extra.TEXT");
      } else {
         if ("android.intent.action.SEND".equals(action) && "text/plain".equals(type)) {
            urlToOpen = intent.getStringExtra("android.intent.extra.TEXT");
         } else {
            urlToOpen = "";
         }
      }

      // Blank text (including null) becomes "", so later steps always get a non-null string.
      if (ValueProvider.isBlank(urlToOpen)) {
         urlToOpen = "";
      }

      ActivityRegistry registry = ActivityRegistry.Instance.INSTANCE;
      // MainActivity counts as running only when the registry holds an entry under its class name.
      boolean isActive = registry.activities.get(MainActivity.class.getName()) != null;

      if (isActive) {
         Intent mainIntent = new Intent(this, MainActivity.class);
         mainIntent.addFlags(872415232);
         IntentHelper.startActivitySafely(this, mainIntent);
         MainActivity mainActivity =(MainActivity) registry.activities.get(MainActivity.class.getName());
         if (mainActivity != null) {
            mainActivity.shareText = urlToOpen;
            // Removes and re-puts the same instance under its name, clears ready, then commits the
            // registry before the delayed open.
            registry.activities.remove(mainActivity.getClass().getName());
            registry.activities.put(mainActivity.getClass().getName(), mainActivity);
            mainActivity.ready = false;
            registry.commit();
              // The 300 ms delay lets MainActivity come forward before OpenUrlRunnable acts on the
              // text.
              ResourceHelper.Instance.INSTANCE.postDelayed(new  OpenUrlRunnable(mainActivity, urlToOpen), 300L);
         }
      } else {
         Intent startupIntent = new Intent(this, StartupActivity.class);
         // StartupActivity.proceed forwards this extra to MainActivity when it is not blank.
         startupIntent.putExtra("SEND_SHARE_TEXT", urlToOpen);
         startupIntent.addFlags(872415232);
         IntentHelper.startActivitySafely(this, startupIntent);
      }

   }
}
