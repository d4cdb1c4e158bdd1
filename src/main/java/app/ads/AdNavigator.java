package app.ads;

import android.app.Activity;

/**
 * Opens the screen that follows an interstitial (the history from the home screen), once the ad is
 * gone.
 */
public final class AdNavigator {

    /** Opens {@code target} from {@code activity} while that activity is alive. */
    public static void open(Activity activity, Class<?> target) {
        AdConfig.openActivity(activity, target);
    }

    public static final class Holder {
        public static final AdNavigator INSTANCE = new AdNavigator();
    }
}
