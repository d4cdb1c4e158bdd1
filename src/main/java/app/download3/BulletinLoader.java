/*
 * Fetches a bulletin once for the app's language code and hands a successful result to the main
 * activity. The constructor gives the request a BulletinCallback that holds a weak reference back
 * to the loader, sets the request state, shows loading when the request's view is observable, and
 * queues a cache-backed network task. The callback reads the loader's volatile binding only when a
 * result arrives, so a binding set after construction still receives it. Errors and completion are
 * ignored.
 */
package app.download3;

import app.api.ApiCall;
import common.ToastUtils;
import app.bulletin.BulletinRequest;
import app.bulletin.BulletinResponseListener;
import app.cache.CacheNetworkTask;
import app.config.AppConfig;
import app.executor.AppExecutors;
import app.listener.ResultListener;
import app.ui.handlers.PickerCallback;
import app.util.IntentHelper;
import app.view.BaseView;
import app.view.ObservableView;

import com.android.model.BulletinModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

import java.lang.ref.WeakReference;

public final class BulletinLoader {
   public volatile PickerCallback binding;

   public BulletinLoader() {
      BulletinCallback callback = new BulletinCallback();
      // Because the reference is weak, the callback never keeps the loader alive; if the loader
      // has been collected, onSuccess does nothing.
      callback.loader = new WeakReference<>(this);
      BulletinRequest request = new BulletinRequest(callback, "https://bulletin.example/api/");
      String languageCode = AppConfig.Holder.instance.getLanguageCode();
      ApiCall<BulletinModel> call = request.service.getBulletin(languageCode);
      BulletinResponseListener listener = new BulletinResponseListener(request);
      request.requestState = 1;
      BaseView view = request.view;
      if (view instanceof ObservableView) {
         ((ObservableView) view).showLoading();
      }
      // The network work runs on the executor, so the constructor returns before any callback can
      // fire.
      AppExecutors.Holder.instance.executeNetwork(new CacheNetworkTask(request, call, listener, 0));
   }

   public static final class BulletinCallback implements ResultListener {
      public WeakReference<BulletinLoader> loader;

      @Override
      public final void onError(int code, String message) {
      }

      @Override
      public final void onSuccess(Object result) {
         BulletinModel model = (BulletinModel) result;
         BulletinLoader bulletinLoader = loader.get();
         if (bulletinLoader != null) {
            PickerCallback binding = bulletinLoader.binding;
            if (binding != null) {
               int initialValue = MainActivity.INITIAL_VALUE;
               // The binding's target is cast to MainActivity outside the try, so a target of any
               // other type throws ClassCastException here.
               MainActivity activity = (MainActivity) binding.target;
               if (model != null) {
                  try {
                     // Delivery happens only for a non-null model and a live activity; an
                     // exception from the check or from handleBulletin is shown as a toast with
                     // its message.
                     if (IntentHelper.isActivityAlive(activity)) {
                        activity.handleBulletin(model);
                        return;
                     }
                  } catch (Exception e) {
                     ToastUtils.show(e.getMessage());
                  }
               }
            }
         }
      }

      @Override
      public final void onComplete() {
      }
   }

   public static final class BulletinLoaderHolder {
      /**
       * Created the first time this holder is accessed, so the bulletin fetch starts as a side
       * effect of class initialization.
       */
      public static final BulletinLoader instance = new BulletinLoader();
   }
}
