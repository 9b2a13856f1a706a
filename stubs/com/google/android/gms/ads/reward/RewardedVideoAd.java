// Ad network stand-in: loads arrive later, held back while paused.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded, pending, paused;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        pending = true;
        if (!paused) handler.post(this::arrive);
    }

    private void arrive() {
        if (!pending) return;
        pending = false;
        // The listener gets no onRewardedVideoAdLoaded here, unlike with the real ad.
        loaded = true;
    }

    public void show() {
        // Plays nothing: rewards and closes at once, skipping opened and started.
        loaded = false;
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) {
        paused = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void resume(Context context) {
        paused = false;
        if (pending) handler.post(this::arrive);
    }

    public void destroy(Context context) {
        pause(context);
        listener = null;
        loaded = pending = false;
    }
}
