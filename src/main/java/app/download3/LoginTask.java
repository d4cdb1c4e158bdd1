/*
 * Wraps one of two login jobs in a Runnable, chosen by type. Type 0 looks up the selected login
 * user while holding the manager's lock, then posts a ResultTask with the manager, router and user
 * through ResourceHelper. Any other type passes the Boolean payload to a DownloadResultCallback; a
 * null payload throws when unboxed.
 */
package app.download3;

import app.util.ResourceHelper;
import app.cache.ResultTask;
import app.callback.DownloadResultCallback;

import com.android.model.LoginUserModel;

public final class LoginTask implements Runnable {
   public final int type;
   public final Object target;
   public final Object payload;

   public LoginTask(int type, Object target, Object payload) {
      this.type = type;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch (type) {
         case 0: {
            LoginUserManager manager = (LoginUserManager) target;
            LoginRouter router = (LoginRouter) payload;
            synchronized (manager) {
               LoginUserModel model = manager.findSelectedUser();
               ResourceHelper.Holder.instance.post(new ResultTask(manager, router, model, 1));
               return;
            }
         }
         default: {
            boolean booleanValue = (Boolean) payload;
            ((DownloadResultCallback) target).onResult(booleanValue);
            return;
         }
      }
   }
}
