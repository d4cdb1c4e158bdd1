/*
 * Guest id and token singleton that, when Holder is first used, restores the saved token only if
 * it was saved less than 60 seconds ago; otherwise the token stays empty.
 */
package app.download3;

import app.measurement.ValueProvider;
import app.prefs.PreferenceHelper;

public final class GuestTokenStore {
    public String guestId;
    public String guestToken;
    public volatile long guestTokenSavedAt;

    // 内部单例持有器
    public static final class Holder {
        public static final GuestTokenStore instance;

        static {
            GuestTokenStore store = new GuestTokenStore();
            store.guestId = "";
            store.guestToken = "";
            PreferenceHelper prefs = PreferenceHelper.Instance.instance;
            store.guestTokenSavedAt = prefs.getLong("SAVE_GUEST_TOKEN_V2_MAX_AGE", 0);
            // The saved time is in seconds. Example: saved at 1000 and now 1059 gives 59, so the
            // saved token is reused. At 1060 the result is 60 and it is dropped. Math.abs also
            // rejects a far-future stamp.
            if (Math.abs(System.currentTimeMillis() / 1000 - store.guestTokenSavedAt) >= 60) {
                // 清空 gt
                store.guestToken = "";
            } else {
                String savedGt = prefs.getString("SAVE_GUEST_TOKEN_V2_VALUE", "");
                if (!ValueProvider.isBlank(savedGt)) {
                    store.guestToken = savedGt;
                }
            }
            instance = store;
        }
        public static final GuestTokenStore INSTANCE = instance;
    }
}
