// Stand-in for a minified library internal (a Crashlytics report with its file) that
// app.ui.handlers.DispatchAdapter's merged continuation reads: only the called members.
package x3;

import java.io.File;

public interface w_2 {
    /** The report's session id. */
    String c();

    /** The report's file. */
    File b();
}
