// Stand-in for androidx.appcompat's AppCompatResources under its minified name h.a_2, which
// app.measurement.FormatUtils calls: a is its typed-value cache and a(Context, int) its getDrawable,
// handed on to the served AppCompatResources.
package h;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

public final class a_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    private a_2() {
    }

    public static Drawable a(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
