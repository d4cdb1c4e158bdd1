/*
 * Wraps one of four jobs in a single Runnable, chosen by type, with an untyped target and payload
 * that are cast at run time. Type 0 passes a ConcurrentHashMap to a FilterListener. Type 1 fulfils
 * a one-shot SingleValueProvider. Type 2 runs a Runnable and routes its exceptions to the
 * callback's owner. Any other type passes a TaskResult to a TaskHandler.
 */
package app.download3;

import app.concurrent.TaskCallback;
import app.cookie.FilterListener;
import app.handler.TaskHandler;
import app.inject.ProvidedValue;
import app.inject.ValueListeners;
import app.provider.SingleValueProvider;
import app.result.TaskResult;

import java.util.concurrent.ConcurrentHashMap;

public final class DispatchTask implements Runnable {
   public final int type;
   public final Object target;
   public final Object payload;

   public DispatchTask(int type, Object target, Object payload) {
      this.type = type;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch (type) {
         case 0:
            ((FilterListener) target).onFilter((ConcurrentHashMap) payload);
            return;
         case 1: {
            SingleValueProvider provider = (SingleValueProvider) target;
            ProvidedValue value = (ProvidedValue) payload;
            // This check runs before the lock, so a second provide fails fast; inside the lock,
            // clearing the listener and storing the value happen together.
            if (provider.state != SingleValueProvider.UNSET) {
               throw new IllegalStateException("provide() can be called only once.");
            }
            ValueListeners.ValueListener listener;
            synchronized (provider) {
               listener = provider.listener;
               provider.listener = null;
               provider.state = value;
            }
            // The listener is notified outside the lock, and it must be non-null once the provider
            // is fulfilled, or this call throws.
            listener.onValue(value);
            return;
         }
         case 2: {
            Runnable runnable = (Runnable) target;
            try {
               runnable.run();
            } catch (Exception e) {
               ((TaskCallback) payload).owner.onFailure(e);
            }
            return;
         }
         default: {
            TaskResult result = (TaskResult) payload;
            ((TaskHandler) target).handle(result);
            return;
         }
      }
   }
}
