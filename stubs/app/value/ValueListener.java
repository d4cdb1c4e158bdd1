// Stand-in for a minified library internal (an analytics bundle receiver) that
// app.ui.handlers.CallbackHandler implements as a merged callback: only the called member.
package app.value;

import android.os.Bundle;

public interface ValueListener {
    void onBundle(Bundle bundle);
}
