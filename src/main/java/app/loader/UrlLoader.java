/*
 * Adapts java.net.URL models by wrapping each URL in an h_2 and delegating the request, with the
 * same size and options, to the loader the factory obtained for h_2 to InputStream. b accepts
 * every URL.
 */
package app.loader;

import T0.i_2;

import Z0.h_2;
import Z0.p_2;
import Z0.q_2;
import Z0.t_2;

import java.io.InputStream;
import java.net.URL;

public final class UrlLoader implements p_2 {

    public final p_2<h_2, InputStream> loader;

    public UrlLoader(p_2<h_2, InputStream> loader) {
        this.loader = loader;
    }

    @Override
    public final p_2.a_2 a(Object model, int width, int height, i_2 options) {
        URL loaderKey = (URL) model;
        h_2 loaderKey2 = new h_2(loaderKey);
        return this.loader.a(loaderKey2, width, height, options);
    }

    @Override
    public final boolean b(Object model) {
        URL loaderKey = (URL) model;
        return true;
    }

    public static final class UrlFactory implements q_2<URL, InputStream> {

        @Override
        public final p_2<URL, InputStream> b(t_2 multiFactory) {
            // The delegate is looked up once, when the factory builds the loader, not on each
            // load.
            return new UrlLoader(multiFactory.b(h_2.class, InputStream.class));
        }
    }
}
