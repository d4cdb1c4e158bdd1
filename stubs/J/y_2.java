// Stand-in for a minified library callback (not served here), J.y_2, that app.measurement.FormatUtils
// implements: only b and c.
package J;

import android.view.View;

public interface y_2 {
    void b(View view);

    void c();
}
