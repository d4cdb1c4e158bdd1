/*
 * Keeps the login state: the selected LoginUserModel and a volatile header map built from that
 * user's stored cookies. buildCookieMap turns the cookies JSON into request headers, and
 * isLoggedIn and hasAuthToken test the result. deliverCookieMap hands over the cached map, or
 * schedules a ProcessTask when none exists yet. The save helpers write users keyed by author id
 * and process name. When the singleton is created it starts three database queries, each
 * subscribed through a ConsumerWrapper and kept in a CallbackQueue.
 */
package app.download3;

import app.api.ApiCall;
import app.callback.DownloadResultCallback;
import callbacks.TextAppender;
import json.GsonHolder;
import app.config.AppConfig;
import app.consumer.ConsumerWrapper;
import app.cookie.FilterListener;
import events.DownloadEventReporter;
import app.executor.AppExecutors;
import app.login.PostResultCallback;
import app.measurement.ValueProvider;
import app.functions.ConsumerCallback;
import app.queue.CallbackQueue;
import app.task.ProcessTask;
import app.ui.handlers.DispatchAdapter;
import app.ui.handlers.MenuActionListener;
import app.ui.handlers.ResultDispatcher;

import com.android.model.LoginUserModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.litepal.LitePal;

public final class LoginUserManager {
   public volatile ConcurrentHashMap<String, String> cookieMap;
   public volatile LoginUserModel loginUser;
   public CallbackQueue dispatcher;

   // Builds request headers (cookie, User-Agent, Accept-Language and user info) from the stored cookies JSON.
   public static ConcurrentHashMap buildCookieMap(LoginUserModel model) {
      // The map starts empty, so a null model or unparsable cookies return an empty map.
      ConcurrentHashMap map = new ConcurrentHashMap<>();
      if (model != null) {
         String cookies = model.getCookies();
         HashMap cookieValues = null;
         try {
            GsonHolder gsonHolder = GsonHolder.Holder.instance;
            Type type = new TypeToken<HashMap<String, String>>() {}.getType();
            Object parsed = null;
            try {
               parsed = gsonHolder.gson.fromJson(cookies, type);
            } catch (Exception e) {
               // Unparsable cookies leave the map empty.
            }
            cookieValues = (HashMap) parsed;
         } catch (Exception e) {
            e.getMessage();
         }
         if (cookieValues != null) {
            map.putAll(cookieValues);
            // Every parsed entry, User-Agent included, is already in the map; the loop then joins
            // the remaining entries into one cookie string.
            StringBuilder builder = new StringBuilder("");
            String userAgent = (String) cookieValues.get("User-Agent");
            cookieValues.remove("User-Agent");
            // For example, {a=1, b=2} builds "a=1; b=2; ", which trims to "a=1; b=2;" and is then
            // cut at the last semicolon to "a=1; b=2".
            for (Map.Entry entry : (Set<Map.Entry>) cookieValues.entrySet()) {
               builder.append((String) entry.getKey());
               builder.append("=");
               builder.append((String) entry.getValue());
               builder.append("; ");
            }
            String cookie = builder.toString().trim();
            if (!ValueProvider.isBlank(cookie)) {
               cookie = cookie.substring(0, cookie.lastIndexOf(";"));
            }
            if (!ValueProvider.isBlank(cookie)) {
               map.put("cookie", cookie);
            }
            String autherId = model.getAutherId();
            if (!ValueProvider.isBlank(autherId)) {
               map.put("autherId", autherId);
            }
            String processName = model.getProcessName();
            if (!ValueProvider.isBlank(processName)) {
               map.put("processName", processName);
            }
            if (!ValueProvider.isBlank(userAgent)) {
               map.put("User-Agent", userAgent);
            }
            // Accept-Language is added only when the cookies parsed.
            map.put("Accept-Language", AppConfig.getAcceptLanguage());
         }
      }
      return map;
   }

   public static boolean hasAuthToken(String cookie) {
      // The string counts as authenticated if it contains either marker as a substring; a null
      // string throws.
      return cookie.contains("auth_token") || cookie.contains("ct0");
   }

   public static void postLoginCallback(DownloadResultCallback callback) {
      LoginUserManagerHolder.instance.deliverCookieMap(new PostResultCallback(callback));
   }

   public static boolean isLoggedIn(Map<String, String> map) {
      // Requires a non-empty map whose cookie entry contains one of the token markers.
      return map != null && map.size() > 0 && map.get("cookie") != null && hasAuthToken(map.get("cookie"));
   }

   public static void saveLoginUser(LoginUserModel model) {
      // A blank process name matches rows whose processName is null or empty, so the
      // default-process row is updated instead of a new one being added.
      if (ValueProvider.isBlank(model.getProcessName())) {
         model.saveOrUpdate("autherId=? and (processName IS NULL or processName='')", model.getAutherId());
         return;
      }
      model.saveOrUpdate("autherId=? and processName=?", model.getAutherId(), model.getProcessName());
   }

   public static void saveLoginUserForProcess(LoginUserModel model, String processName) {
      // If exactly one default-process row exists for this author, that row is updated. With none
      // or several, the row for the given process name is saved or updated instead.
      if (LitePal.where("autherId=? and (processName IS NULL or processName='')", model.getAutherId())
            .count(LoginUserModel.class) == 1) {
         model.saveOrUpdate("autherId=? and (processName IS NULL or processName='')", model.getAutherId());
         return;
      }
      model.saveOrUpdate("autherId=? and processName=?", model.getAutherId(), processName);
   }

   /**
    * Pairs the callback with a fresh TextAppender, subscribes that wrapper to the query for the
    * given code, and then enqueues it on dispatcher, which must already be set.
    */
   public final void fetchUser(int code, s6.a_2 callback) {
      ApiCall call = DownloadEventReporter.query(LoginUserModel.class, code);
      TextAppender collector = new TextAppender();
      ConsumerWrapper wrapper = new ConsumerWrapper<>(callback, collector);
      call.subscribe(wrapper);
      dispatcher.enqueue(wrapper);
   }

   public final void deliverCookieMap(FilterListener listener) {
      // With no cached map yet, a ProcessTask on the executor serves the listener; otherwise the
      // listener is called at once on the current thread.
      if (cookieMap == null) {
         AppExecutors.Holder.instance.execute(new ProcessTask(1, this, listener));
         return;
      }
      listener.onFilter(cookieMap);
   }

   public final LoginUserModel findSelectedUser() {
      // The selected user is loaded once and cached. A failed or empty query leaves it null, so
      // the next call queries again.
      if (loginUser == null) {
         try {
            loginUser = LitePal.where("isSelected=1").findFirst(LoginUserModel.class);
            return loginUser;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return loginUser;
   }

   public static final class Holder {
      public static final LoginUserManager INSTANCE = LoginUserManagerHolder.instance;
   }

   public static final class LoginUserManagerHolder {
      public static final LoginUserManager instance;

      static {
         LoginUserManager manager = new LoginUserManager();
         manager.cookieMap = null;
         manager.loginUser = null;
         manager.dispatcher = new CallbackQueue();
         // dispatcher is created before these calls because fetchUser enqueues on it.
         manager.fetchUser(402, new DispatchAdapter(5, manager));
         manager.fetchUser(400, new MenuActionListener(manager));
         manager.fetchUser(401, new ResultDispatcher(4, manager));
         instance = manager;
      }
      /**
       * Declared after the static block, so it reads the instance that block already assigned.
       */
      public static final LoginUserManager INSTANCE = instance;
   }
}
