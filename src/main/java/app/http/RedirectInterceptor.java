/*
 * Handles 3xx responses inside the OkHttp chain instead of leaving them to the caller. Each
 * follow-up request is rebuilt from the prior request: its cookie header is merged with the new
 * cookies, its method and body are chosen by status code, and its URL comes from the Location
 * header. buildCookieHeader turns the Set-Cookie values into one header value using CookieUtils.
 */
package app.http;

import okhttp3.internal.http.HttpMethod;
import app.measurement.ValueProvider;

import app.util.CookieUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RedirectInterceptor implements Interceptor {

   // Joins all Set-Cookie values into a single Cookie header value.
   public static String buildCookieHeader(List list) {
      String header = "";
      try {
         if (list.size() > 0) {
            // A later cookie with the same name replaces an earlier one, and HashMap order decides
            // the order of the pairs.
            HashMap map = new HashMap<>();
            for (String cookie : (List<String>) list) {
               map.putAll(CookieUtils.parseCookies(cookie));
            }
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
               String pair = (String) entry.getKey() + "=" + (String) entry.getValue();
               header = header + pair + "; ";
            }
            // For example, the pairs a=1 and b=2 build "a=1; b=2; ", which is cut at the last
            // semicolon to "a=1; b=2".
            return header.substring(0, header.lastIndexOf(";"));
         }
         return "";
      } catch (Exception e) {
         e.printStackTrace();
         return header;
      }
   }

   // Follows up to three redirects, carrying cookies set by the redirect responses.
   @Override
   public final Response intercept(Chain chain) throws IOException {
      // Counted per call, so at most three follow-up requests are sent per call.
      int redirectCount = 1;
      Request request = chain.request();
      Response response = chain.proceed(request);
      try {
         int code = response.code();
         Request priorRequest = response.request();
         // The loop ends on a code outside 300–399 or once the counter passes 3, and it returns
         // whatever response came last, redirect or not.
         while (redirectCount <= 3 && code >= 300 && code <= 399) {
            String location = response.headers().get("Location");
            String method = priorRequest.method();
            HttpUrl url = request.url();
            // Location is resolved against the first request's URL, not against the previous hop's
            // URL.
            HttpUrl.Builder urlBuilder = url.newBuilder(location);
            RequestBody body = null;
            HttpUrl redirectUrl;
            if (urlBuilder != null) {
               redirectUrl = urlBuilder.build();
            } else {
               redirectUrl = null;
            }
            String cookie = buildCookieHeader(response.headers().values("set-cookie"));
            Headers headers = priorRequest.headers();
            Request.Builder builder = priorRequest.newBuilder();
            // New cookies are appended after the prior request's cookie header, so "x=1" followed
            // by "y=2" becomes "x=1; y=2". Without new cookies the headers carry over unchanged.
            if (!ValueProvider.isBlank(cookie)) {
               String previousCookie = headers.get("cookie");
               if (!ValueProvider.isBlank(previousCookie)) {
                  cookie = previousCookie + "; " + cookie;
               }
               if (!ValueProvider.isBlank(cookie)) {
                  Headers.Builder headersBuilder = headers.newBuilder();
                  headersBuilder.set("cookie", cookie);
                  headers = headersBuilder.build();
               }
            }
            builder.headers(headers);
            if (HttpMethod.permitsRequestBody(method)) {
               boolean maintainBody;
               // Only a 307, a 308 or a PROPFIND keeps the method and body. Any other redirect of
               // a method that allows a body becomes a bodyless GET, and the body-describing
               // headers are removed with the body.
               if (!method.equals("PROPFIND") && code != 308 && code != 307) {
                  maintainBody = false;
               } else {
                  maintainBody = true;
               }
               if (!method.equals("PROPFIND") && code != 308 && code != 307) {
                  builder.method("GET", null);
               } else {
                  if (maintainBody) {
                     body = priorRequest.body();
                  }
                  builder.method(method, body);
               }
               if (!maintainBody) {
                  builder.removeHeader("Transfer-Encoding");
                  builder.removeHeader("Content-Length");
                  builder.removeHeader("Content-Type");
               }
            }
            builder.url(redirectUrl);
            request = builder.build();
            // The previous response is closed before the next proceed, which releases it.
            response.close();
            response = chain.proceed(request);
            priorRequest = response.request();
            code = response.code();
            redirectCount++;
         }
         return response;
      } catch (IOException e) {
         // IO errors propagate to the caller unchanged.
         throw e;
      } catch (Exception e) {
         // Any other failure while following ends the loop and returns the latest response obtained.
         e.printStackTrace();
         return response;
      }
   }
}
