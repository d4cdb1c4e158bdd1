// Stand-in for a minified library internal (a thread factory's settings: priority and StrictMode
// policy) that app.download.ui.ShowItemsTask's merged kind 2 applies: only the read members.
package thread;

import android.os.StrictMode;

public class ThreadTask {
    public int priority;
    public StrictMode.ThreadPolicy policy;
}
