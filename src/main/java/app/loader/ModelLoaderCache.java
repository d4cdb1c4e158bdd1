/*
 * Resolves an h_2 model to one shared instance through a per-factory cache, then pairs it with a
 * new j_2 built from that model and a timeout read from the options.
 */
package app.loader;

import T0.h_2;
import T0.i_2;

import Z0.o_2;
import Z0.p_2;
import Z0.q_2;
import Z0.t_2;

import com.bumptech.glide.load.data.j_2;

import java.io.InputStream;
import java.util.ArrayDeque;

public final class ModelLoaderCache implements p_2 {

    /**
     * Registered under the HttpGlideUrlLoader timeout name with the value 2500; a() reads it from
     * the options on every call.
     */
    public static final h_2<Integer> TIMEOUT = h_2.a(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final o_2<Z0.h_2, Z0.h_2> modelCache;

    public ModelLoaderCache(o_2<Z0.h_2, Z0.h_2> cache) {
        this.modelCache = cache;
    }

    @Override
    public final p_2.a_2 a(Object model, int width, int height, i_2 options) {
        Z0.h_2 loaderKey = (Z0.h_2) model;
        o_2<Z0.h_2, Z0.h_2> cache = this.modelCache;
        // On a miss the model is stored under its own key and used as given; on a hit the cached
        // instance replaces it, so equal models share one object. The lookup key goes back to a
        // static shared pool, hence the lock.
        if (cache != null) {
            o_2.a_2 key = o_2.a_2.a(loaderKey);
            p1.g_2 cacheLru = cache.a;
            Object item = cacheLru.a(key);
            ArrayDeque pool = o_2.a_2.b;
            synchronized (pool) {
                pool.offer(key);
            }
            Z0.h_2 cached = (Z0.h_2) item;
            if (cached == null) {
                cacheLru.d(o_2.a_2.a(loaderKey), loaderKey);
            } else {
                loaderKey = cached;
            }
        }

        int timeout = (Integer) options.c(TIMEOUT);
        return new p_2.a_2<>(loaderKey, new j_2(loaderKey, timeout));
    }

    @Override
    public final boolean b(Object model) {
        Z0.h_2 loaderKey = (Z0.h_2) model;
        // Accepts every model.
        return true;
    }

    public static final class ModelFactory implements q_2<Z0.h_2, InputStream> {
        /**
         * Created once per factory and shared by every loader that factory builds.
         */
        public final o_2<Z0.h_2, Z0.h_2> cache = new o_2<>();

        @Override
        public final p_2<Z0.h_2, InputStream> b(t_2 multiFactory) {
            return new ModelLoaderCache(cache);
        }
    }
}
