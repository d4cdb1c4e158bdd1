/*
 * Performs a blocking HTTPS GET request. The constructor stores the base URL and a parameter map,
 * and addHeader fills a separate header map. execute merges the parameters into the URL through
 * appendQuery, sends the headers, and reads the whole body as UTF-8 text into an HttpResponse. It
 * calls ThreadChecks.checkBlockingThread before any network work, and its finally block closes the
 * stream and disconnects on every exit. The params map is kept by reference, so changes the caller
 * makes to it before execute still take effect.
 */
package app.network;

import android.util.Log;

import app.threading.ThreadChecks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpRequest {
    
    public final String url;
    public final HashMap<String, String> params;
    /**
     * Starts empty for every instance; addHeader is the only method here that writes to it, and
     * execute sends each entry with addRequestProperty.
     */
    public final HashMap<String, String> headers;
    
    public HttpRequest(String url, HashMap<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }
    
    /**
     * Builds key=value pairs joined by '&' in the map's iteration order, which a HashMap does not
     * fix. Only values are URL-encoded as UTF-8; keys go in as they are, and a null value gives an
     * empty value, so a value "a b" becomes a+b and a null one becomes nothing after '='. An empty
     * map returns url unchanged. The query follows '?' when url has none, follows directly when
     * url ends in '&', and otherwise follows a new '&': ("h?a=1", {b=2}) gives h?a=1&b=2.
     */
    public static String appendQuery(final String url, final HashMap<String, String> params)
            throws UnsupportedEncodingException {
        if (params.isEmpty()) {
            return url;
        }
        final StringBuilder sb = new StringBuilder();
        final Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // The first pair is written before the loop so that '&' only ever goes between pairs,
        // never in front of the first one.
        Map.Entry<String, String> e = iterator.next();
        sb.append(e.getKey());
        sb.append('=');
        sb.append(e.getValue() == null ? "" : URLEncoder.encode(e.getValue(), "UTF-8"));
        while (iterator.hasNext()) {
            e = iterator.next();
            sb.append('&');
            sb.append(e.getKey());
            sb.append('=');
            sb.append(e.getValue() == null ? "" : URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        final String queryString = sb.toString();
        if (queryString.isEmpty()) {
            return url;
        }
        if (url.contains("?")) {
            return url + (url.endsWith("&") ? queryString : '&' + queryString);
        } else {
            return url + '?' + queryString;
        }
    }
    
    public HttpResponse execute() throws IOException {
        ThreadChecks.checkBlockingThread();
        
        HttpsURLConnection connection = null;
        InputStream inputStream = null;

        try {
            // 构建URL
            final String fullUrl = appendQuery(this.url, this.params);
            final String message = "GET Request URL: " + fullUrl;
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            
            // 创建连接
            connection = (HttpsURLConnection) new URL(fullUrl).openConnection();
            // Both values are in milliseconds; a connect or read that stalls for ten seconds ends
            // in an IOException.
            connection.setReadTimeout(10000); // 10秒
            connection.setConnectTimeout(10000); // 10秒
            connection.setRequestMethod("GET");
            
            // 设置请求头
            for (final Map.Entry<String, String> header : this.headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            
            // 建立连接
            connection.connect();
            
            // 读取响应
            final int responseCode = connection.getResponseCode();
            String responseBody = null;
            // HttpsURLConnection throws here for status codes of 400 and above instead of
            // returning a stream, so such responses leave execute as an IOException rather than an
            // HttpResponse.
            inputStream = connection.getInputStream();
            if (inputStream == null) {
                responseBody = null;
            } else {
                // Reads in 8192-char chunks and appends each one until read returns -1, so the
                // whole body is held in memory before the response is built.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] buf = new char[8192];
                int bytesRead;
                StringBuilder bodyBuilder = new StringBuilder();
                while ((bytesRead = bufferedReader.read(buf)) != -1) {
                    String readString = new String(buf, 0, bytesRead);
                    bodyBuilder.append(readString);
                }
                responseBody = bodyBuilder.toString();
            }
            
            // The body must be fully read before this point, because the finally block closes the
            // stream and disconnects as soon as the return value exists.
            return new HttpResponse(responseCode, responseBody);
        } finally {
            // 关闭输入流
            if (inputStream != null) {
                inputStream.close();
            }
            // 断开连接
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
    
    /**
     * A later call with the same name replaces the earlier value, since the map keeps one value
     * per key; a header only reaches a request if it is added before execute.
     */
    public void addHeader(String name, String value) {
        this.headers.put(name, value);
    }
}
