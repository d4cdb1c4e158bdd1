// Stand-in for a minified library internal (a map of custom keys) that
// app.ui.handlers.ViewUpdateRunnable's merged last branch copies: only the read member.
package z3;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    public final Map<String, String> a = new HashMap<>();
}
