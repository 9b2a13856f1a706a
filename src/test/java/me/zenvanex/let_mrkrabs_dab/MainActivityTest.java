/*
 * Robolectric tests that click MainActivity's views and read the dabs TextView to check the count,
 * which button shows, and when interstitial and rewarded video ads appear. The ad stubs post their
 * loads to the main looper, so a test calls idle to let a load arrive, while clicks alone leave it
 * queued.
 */
package me.zenvanex.let_mrkrabs_dab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Rebuilt before each test; get() returns the live activity.
     */
    private ActivityController<MainActivity> app;

    @Before
    public void start() {
        // Robolectric plays no sound without media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // setup() runs create, start and resume, so the views and ads exist before a test clicks.
        app = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private void shows(int shown, int hidden) {
        assertEquals(View.VISIBLE, app.get().findViewById(shown).getVisibility());
        assertEquals(View.INVISIBLE, app.get().findViewById(hidden).getVisibility());
    }

    private String count() {
        return ((TextView) app.get().findViewById(R.id.dabs)).getText().toString();
    }

    private String tap(int id, int times) {
        for (int n = 0; n < times; n++) app.get().findViewById(id).performClick();
        return count();
    }

    private void idle(long millis) {
        // Moves the main looper's clock forward, running tasks that fall due, such as the
        // interstitial stub's load one second after loadAd.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startsWithItsViews() {
        assertEquals("0", count());
        shows(R.id.normal, R.id.reset);
    }

    @Test
    public void dabAndReset() {
        assertEquals("1", tap(R.id.normal, 1));
        shows(R.id.reset, R.id.normal);
        tap(R.id.reset, 1);
        shows(R.id.normal, R.id.reset);
        assertEquals("normal", app.get().findViewById(R.id.normal).getTag());
        assertEquals("2", tap(R.id.normal, 1));
    }

    @Test
    public void interstitialAfterFiveDabs() {
        assertEquals("5", tap(R.id.normal, 6)); // no ad loaded: the sixth tap only loads one
        for (int round = 0; round < 2; round++) {
            for (int n = 0; n < 5; n++) {
                tap(R.id.normal, 1);
                // Five taps 300 ms apart make 1500 ms, past the stub's 1000 ms load delay.
                idle(300); // dabs at a normal pace
            }
            InterstitialAd ad = ReflectionHelpers.getField(app.get(), "mInterstitialAd");
            assertTrue(ad.isLoaded());
            tap(R.id.normal, 1);
            assertFalse(ad.isLoaded()); // shown instead of a dab
        }
        // 5 at first, then 5 more in each round; the tap that shows an ad adds none.
        assertEquals("15", count());
    }

    @Test
    public void earnDabs() {
        tap(R.id.normal, 8); // the sixth tap tries an interstitial: 7 dabs
        // 8 taps make 7 dabs, and the reward adds 50: 7 + 50 = 57.
        assertEquals("57", tap(R.id.earndabs, 1));
        assertEquals("57", tap(R.id.earndabs, 1)); // the next video has not loaded yet
        // Runs the stub's posted arrive, so the next video is loaded and startVideoAd adds another
        // 50.
        idle(0);
        app.get().startVideoAd(null);
        assertEquals("107", count());
    }

    @Test
    public void videoLoadWaitsWhilePaused() {
        tap(R.id.earndabs, 1);
        app.pause();
        // While paused, the stub has dropped its posted arrive, so nothing loads and the count
        // stays 50.
        idle(0);
        assertEquals("50", tap(R.id.earndabs, 1));
        app.resume();
        // Resume reposts the pending load, which now arrives and lets the tap reach 100.
        idle(0);
        assertEquals("100", tap(R.id.earndabs, 1));
    }
}
