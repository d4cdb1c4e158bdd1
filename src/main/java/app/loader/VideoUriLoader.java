/*
 * Counterpart of ContentUriLoader for content Uris whose path contains a "video" segment, using
 * the b_2 descriptor factory instead of a_3. It serves only small requests that also carry the
 * C_2.d option set to -1, and returns null otherwise.
 */
package app.loader;

import T0.i_2;

import W0.h_2;

import Z0.p_2;
import Z0.q_2;
import Z0.t_2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import c1.C_2;

import com.google.android.gms.internal.measurement.F2_2;

import java.io.InputStream;
import java.util.ArrayList;

public final class VideoUriLoader implements p_2 {

    public final Context context;

    public VideoUriLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public final p_2.a_2 a(Object model, int width, int height, i_2 options) {
        Uri loaderKey = (Uri) model;
        // Same size rule as ContentUriLoader: both dimensions must be set and fit within 512 by
        // 384.
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            Long l = (Long) options.c(C_2.d);
            // The option must be present and exactly -1. A 100x100 request with the value missing
            // or set to 1000 returns null.
            if (l != null && l.longValue() == -1L) {
                o1.b_2 key = new o1.b_2(loaderKey);
                Context context = this.context;
                U0.a_2.b_2 descriptorFactory = new U0.a_2.b_2(context.getContentResolver());
                h_2 bitmapPool = com.bumptech.glide.c_2.b(context).u;
                ArrayList list = com.bumptech.glide.c_2.b(context).t.e();
                ContentResolver contentResolver = context.getContentResolver();
                U0.c_2 fetcherFactory = new U0.c_2(list, descriptorFactory, bitmapPool, contentResolver);
                U0.a_2 fetcher = new U0.a_2(loaderKey, fetcherFactory);
                return new p_2.a_2<>(key, fetcher);
            }
        }

        return null;
    }

    @Override
    public final boolean b(Object model) {
        Uri loaderKey = (Uri) model;
        // Shares the F2_2 test with ContentUriLoader.b but requires the "video" segment, so the
        // two loaders never accept the same Uri.
        return F2_2.b(loaderKey) && loaderKey.getPathSegments().contains("video");
    }

    public static final class VideoUriFactory implements q_2<Uri, InputStream> {
        public final Context context;

        public VideoUriFactory(Context context) {
            this.context = context;
        }

        @Override
        public final p_2<Uri, InputStream> b(t_2 multiFactory) {
            // Builds a new loader on every call and ignores multiFactory.
            return new VideoUriLoader(this.context);
        }
    }
}
