package reward;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ads.AdConfig;

/**
 * Reward of the "ad-free" rewarded ad (RewardedAdManager): watching it starts the 3-hour ad-free
 * window of AdConfig.
 */
public final class RewardHandler implements OnUserEarnedRewardListener {
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        AdConfig.Holder.INSTANCE.grantAdFree();
    }
}
