/*
 * Supplies Glide with a loader for content Uris whose path has no "video" segment, serving only
 * small requested sizes. The factory makes a fresh loader per call, and each loader builds a
 * fetcher from the content resolver plus objects read from the shared Glide instance.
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

import com.google.android.gms.internal.measurement.F2_2;

import java.io.InputStream;
import java.util.ArrayList;

public final class ContentUriLoader implements p_2 {

    public final Context context;

    public ContentUriLoader(Context context) {
        // Keeps the application context so the loader does not hold the context it was created
        // from.
        this.context = context.getApplicationContext();
    }

    @Override
    public final p_2.a_2 a(Object model, int width, int height, i_2 options) {
        Uri loaderKey = (Uri) model;
        // Both sizes must be set (not Integer.MIN_VALUE) and fit within 512 by 384. For example,
        // 512x384 gets a fetcher, while 513x384 or an unset width returns null.
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            o1.b_2 key = new o1.b_2(loaderKey);
            Context context = this.context;
            U0.a_2.a_3 descriptorFactory = new U0.a_2.a_3(context.getContentResolver());
            h_2 bitmapPool = com.bumptech.glide.c_2.b(context).u;
            ArrayList list = com.bumptech.glide.c_2.b(context).t.e();
            ContentResolver contentResolver = context.getContentResolver();
            U0.c_2 fetcherFactory = new U0.c_2(list, descriptorFactory, bitmapPool, contentResolver);
            U0.a_2 fetcher = new U0.a_2(loaderKey, fetcherFactory);
            return new p_2.a_2<>(key, fetcher);
        }

        return null;
    }

    @Override
    public final boolean b(Object model) {
        Uri loaderKey = (Uri) model;
        // Uses the same F2_2 test as VideoUriLoader.b but requires no "video" segment, so at most
        // one of the two accepts a given Uri.
        return F2_2.b(loaderKey) && !loaderKey.getPathSegments().contains("video");
    }

    public static final class ContentUriFactory implements q_2<Uri, InputStream> {
        public final Context context;

        public ContentUriFactory(Context context) {
            this.context = context;
        }

        @Override
        public final p_2<Uri, InputStream> b(t_2 multiFactory) {
            return new ContentUriLoader(this.context);
        }
    }
}
