/*
 * Sets the request's User-Agent from SessionManager's shared value when needed, then passes the
 * request down the OkHttp chain; each request proceeds exactly once, changed or not.
 */
package app.http;

import session.SessionManager;
import app.measurement.ValueProvider;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
   // Adds the default User-Agent when the request carries none.
   @Override
   public final Response intercept(Chain chain) throws IOException {
      Request request;
      withUserAgent: {
         try {
            Request original = chain.request();
            // Only a blank or missing header is replaced; if building the new request fails, the
            // untouched request proceeds instead.
            if (ValueProvider.isBlank(original.headers().get("User-Agent"))) {
               Request.Builder builder = original.newBuilder();
               builder.header("User-Agent", SessionManager.Holder.instance.userAgent);
               request = builder.build();
               break withUserAgent;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         request = chain.request();
      }
      return chain.proceed(request);
   }
}
