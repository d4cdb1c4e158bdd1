// Stand-in for the User Messaging Platform's consent store (not served here): the shared preferences
// where the consent status is kept under "consent_status".
package consent;

import android.content.Context;
import android.content.SharedPreferences;

/** Where the consent status is stored. */
public final class ConsentStore {
    public final SharedPreferences preferences;

    public ConsentStore(Context context) {
        this.preferences = context.getApplicationContext()
                .getSharedPreferences("__GOOGLE_FUNDING_CHOICE_SDK_INTERNAL__", Context.MODE_PRIVATE);
    }
}
