/*
 * Runs a one-screen tap counter: two stacked buttons swap visibility on each tap, the first
 * playing a dab sound and adding to the shown total, the second rewinding that sound and playing a
 * reset sound. The counts dabs and dabsSinceAd are shared by the click listeners and the
 * rewarded-video callbacks. After five counted dabs, the next tap on the first button shows an
 * interstitial instead of counting. A rewarded video is loaded at start and reloaded after each
 * showing, and it adds 50 to the total when it grants its reward.
 */
package me.zenvanex.let_mrkrabs_dab;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {
    public int dabsSinceAd = 0;
    /**
     * dabsSinceAd counts dabs since the last interstitial attempt (0 to 5); dabs is the shown
     * total. Both start at zero with each new activity.
     */
    public int dabs = 0;
    private TextView dabsView;
    private RewardedVideoAd mAd;
    private InterstitialAd mInterstitialAd;
    private MediaPlayer dabSound, resetSound;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The SDK is initialized and the listener is set before the first load, so every
        // rewarded-ad callback, including the first load's, comes to this activity.
        MobileAds.initialize(getApplicationContext(), "YOUR_REWARDED_AD_UNIT_ID");
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        loadRV();


        dabsView = findViewById(R.id.dabs);
        // Both players are created ready to start and are released only in onDestroy.
        dabSound = MediaPlayer.create(this, R.raw.dab);
        resetSound = MediaPlayer.create(this, R.raw.reset);


        final Button normal = findViewById(R.id.normal);
        final Button reset = findViewById(R.id.reset);
        final Button earn = findViewById(R.id.earndabs);
        normal.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View view) {

                // mInterstitialAd is only created in prepareAd. Because dabsSinceAd starts at 0,
                // the first five taps take the else branch and create it before this branch can
                // run.
                if (dabsSinceAd >= 5) {
                    // After five dabs the next tap shows an interstitial instead
                    if (mInterstitialAd.isLoaded()) {
                        // With five dabs counted, this tap is spent on the ad: dabsSinceAd returns
                        // to 0, dabs is unchanged and the first button stays visible, so the next
                        // tap dabs again. For example, dabs 10 and dabsSinceAd 5 become dabs 10
                        // and dabsSinceAd 0.
                        mInterstitialAd.show();
                        prepareAd();
                        dabsSinceAd = 0;
                    } else {
                        // If no interstitial is ready, a new one is requested and the count still
                        // resets, so five more dabs pass before the next try.
                        prepareAd();
                    }
                    dabsSinceAd = 0;
                } else {
                    // Swaps the buttons so the second one, with its own image, covers the first;
                    // each dab must be followed by a tap on the second button before the next dab.
                    reset.setBackgroundResource(R.drawable.krabs2);
                    reset.setVisibility(View.VISIBLE);
                    normal.setVisibility(View.INVISIBLE);
                    dabSound.start();
                    dabsSinceAd++;
                    dabs++;
                    dabsView.setText(String.valueOf(dabs));

                    // The first dab creates the interstitial; later dabs leave its load running
                    if (mInterstitialAd == null) prepareAd();
                }

            }
        });
        reset.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                normal.setBackgroundResource(R.drawable.krabs1);
                normal.setVisibility(View.VISIBLE);
                reset.setVisibility(View.INVISIBLE);
                normal.setTag("normal");
                // Rewinding after the pause makes the next dab play the clip from its start.
                dabSound.pause();
                dabSound.seekTo(0);
                resetSound.start();
            }
        });
        earn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A ready video is shown and another load is requested at once, so one can be
                // ready for the next tap; otherwise the tap only starts a load and shows nothing.
                if (mAd.isLoaded()) {
                    mAd.show();
                    mAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
                } else {
                    mAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
                }
            }
        });
    }


    public void prepareAd() {
        // Create and load a fresh interstitial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Requests a rewarded video only when none is loaded; it is called at start and whenever a
     * video closes.
     */
    public void loadRV() {
        if (!mAd.isLoaded())
            mAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    /**
     * Follows the same show-or-load path as the earn button's listener.
     */
    public void startVideoAd(View view) {
        if (mAd.isLoaded()) {
            mAd.show();
            mAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
        } else {
            mAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
        }
    }


    //vid ad callbacks
    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRV();
    }

    /**
     * The reward adds to dabs but not to dabsSinceAd, so it does not bring the next interstitial
     * closer; for example, 12 becomes 62.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

        // Reward: 50 dabs
        dabs += 50;
        dabsView.setText(String.valueOf(dabs));

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }


    /**
     * A failed load waits for the next tap on "earn dabs".
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }


    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    protected void onPause() {
        // Forwards pause and resume to the rewarded ad so it follows the activity's lifecycle.
        mAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Frees the ad and both sound players; none of them may be used after this.
        mAd.destroy(this);
        dabSound.release();
        resetSound.release();
        super.onDestroy();
    }
}
