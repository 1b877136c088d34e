package com.zenrolio.foundation.advertising.admob.rewarded;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

// The reward branch of a shared callback class; its camera-session branches (CameraX internals)
// are left out.
public final class EarnedRewardListener implements OnUserEarnedRewardListener {

    /**
     * Its runtime type must match the interface method invoked. Otherwise the cast in that method
     * throws ClassCastException.
     */
    public final Object target;

    public EarnedRewardListener(Object obj) {
        this.target = obj;
    }

    /**
     * This is reached only when target is the AdMobRewardedAdUnit whose show call created this
     * listener.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ((AdMobRewardedAdUnit) this.target).notifyUserEarnedReward();
    }
}
