package app.measurement;

import android.content.Context;
import android.content.res.Resources;

public final class PackageNameUtils {
    public static String resolvePackageName(Context context) {
        try {
            // Takes the package that owns this resource id rather than the context's own package
            // name.
            return context.getResources().getResourcePackageName(2131755117);
        } catch (Resources.NotFoundException e) {
            // Fall back to the app's own package when the resource is missing.
            return context.getPackageName();
        }
    }
}
