/*
 * Header source that returns one static map shared by every instance and logs its size on each
 * call; callers get the live map itself, not a copy.
 */
package app.player.proxy;

import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.util.HashMap;

import app.header.HeaderSource;

public final class ProxyHeaderProvider implements HeaderSource {
    public static final HashMap<String, String> headers = new HashMap<>();

    @Override
    public final HashMap getHeaders() {
        Debuger.printfLog("****** proxy addHeaders ****** " + headers.size());
        return headers;
    }
}
