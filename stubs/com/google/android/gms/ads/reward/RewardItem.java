// Stand-in for the ad network, which is not rebuilt here.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
