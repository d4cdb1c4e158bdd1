/*
 * Contract for a caching proxy that feeds an IMediaPlayer: it sets a data source with request
 * headers, checks or clears a URL's cache in a directory, registers listeners and releases itself.
 */
package app.player.proxy;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface ProxyCacheManager {
    boolean cachePreview(Context context, File cacheDir, String url);

    void clearCache(Context context, File cacheDir, String url);

    void addCacheListener(CacheListener cacheListener);

    void setDataSource(Context context, IMediaPlayer player, String url,
                       Map<String, String> headers, File cacheDir);

    interface CacheListener {
    }

    boolean isCacheEnabled();

    void release();
}
