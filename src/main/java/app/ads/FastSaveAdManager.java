package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.util.ResourceHelper.AppContextHolder;
import app.ui3.NonCancelableDialog;
import policy.AdPolicyUtils;
import app.prefs.PreferenceHelper;
import app.ui.ProgressDialog;
import app.util.IntentHelper;

/**
 * Manages the rewarded ad offered before a fast save.
 */
public final class FastSaveAdManager {

	/** Currently loaded rewarded ad. */
	public volatile RewardedAd rewardedAd;
	/** Listener invoked when the flow completes. */
	public CompletionListener listener;
	/** Loading dialog shown while the ad loads. */
	public ProgressDialog dialog;
	/** Timestamp of the last fast-save ad request. */
	public volatile long requestTime;
	/** Checked when the ad is dismissed; cleared when the user accepts the offer. */
	public volatile boolean rewardPending;

	/**
	 * Offers the fast-save ad if allowed; otherwise, or on error, notifies the listener
	 * right away.
	 */
	public final void showIfAllowed(final Activity activity, final CompletionListener listener) {
		// Read before the try, so the same text is passed on to the loading dialog.
		String message = AppContextHolder.InstanceHolder.instance.getString(2131755212);
		try {
			if (AdPolicyUtils.canShowAds()) {
				// A stale request time drops the held ad, so a new one is loaded.
				if (AdPolicyUtils.isStale(this.requestTime)) {
					rewardedAd = null;
				}

				// Only offer the ad if enough time has passed since the last request
				if (AdPolicyUtils.isElapsed(60, this.requestTime) && IntentHelper.isActivityAlive(activity)) {
					// Only the confirm button gets a listener here.
					NonCancelableDialog offer = new NonCancelableDialog(activity);
					TextView title = offer.titleView;
					if (title != null) {
						title.setText(2131755303);
					}
					FastSaveClickListener clickListener =
							new FastSaveClickListener(this, activity, message, listener, offer);
					View confirmButton = offer.confirmButton;
					if (confirmButton != null) {
						confirmButton.setOnClickListener(clickListener);
					}
					offer.show();
					// Returning skips the immediate notification. Once the user accepts, the click
					// listener (when no ad can be shown) or the load and show callbacks notify it.
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when ads are not allowed, when throttled, when the activity is gone, or after an
		// exception. listener must not be null.
		listener.onFinished();
	}

	/**
	 * Listener to notify completion of the fast-save ad flow.
	 */
	public interface CompletionListener {
		void onFinished();
	}

	public static final class InstanceHolder {
		public static final FastSaveAdManager instance;

		static {
			FastSaveAdManager manager = new FastSaveAdManager();
			manager.requestTime = 0L;
			manager.rewardPending = false;
			PreferenceHelper preferences = PreferenceHelper.Instance.INSTANCE;
			// Restores the persisted request time, so throttling carries across process restarts.
			manager.requestTime = preferences.getLong("SAVE_AD_FASTSAVE_START_TIME__REQUEST", 0L);
			// Once isElapsed(60, ...) holds for the last view time, the request time is reset to 0
			// and the throttle no longer holds the offer back.
			if (AdPolicyUtils.isElapsed(60, preferences.getLong("SAVE_AD_FASTSAVE_START_TIME__VIEW", 0L))) {
				manager.requestTime = 0L;
			}
			instance = manager;
		}
	}
}
