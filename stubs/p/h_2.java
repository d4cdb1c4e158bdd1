// Stand-in for androidx.browser's CustomTabsIntent (minified as p.h_2; androidx.browser is not
// served): the VIEW intent that asks the browser to open the page as a custom tab.
package p;

import android.content.Intent;
import android.os.Bundle;

/**
 * A built custom-tab request: a is the intent to start (the caller sets its data), b the start
 * options bundle (none here).
 */
public final class h_2 {
    /** Custom Tabs protocol extra: its presence (even a null session) marks a custom-tab request. */
    public static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";
    /** Custom Tabs protocol extra: the toolbar colour. */
    public static final String EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR";

    public final Intent a;
    public final Bundle b;

    h_2(Intent intent, Bundle startAnimationBundle) {
        this.a = intent;
        this.b = startAnimationBundle;
    }

    /** The colours a custom tab is drawn with; r is the toolbar colour, null for the browser's own. */
    public static final class ColorSchemeParams {
        public Integer r;
    }

    /** Builder: b holds the default colours, a() builds the request. */
    public static final class d_2 {
        public final ColorSchemeParams b = new ColorSchemeParams();

        public h_2 a() {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Bundle extras = new Bundle();
            extras.putBinder(EXTRA_SESSION, null);
            intent.putExtras(extras);
            if (b.r != null) {
                intent.putExtra(EXTRA_TOOLBAR_COLOR, b.r.intValue());
            }
            return new h_2(intent, null);
        }
    }
}
