/*
 * Robolectric check of the launcher screen: launch() finds the launcher activity the way the
 * device does and sets it up. The test then taps its five entries in order and checks that each
 * starts its own list screen. Every second tap goes through the interstitial first, whose callback
 * runs on the main looper. setUp starts the TestHost backend, because the opened screens are set
 * up too.
 */
package com.ad.newjanmastami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** The launcher the manifest names, as the device would start it. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, and the class is loaded by
        // name, so the test follows the manifest instead of naming the home class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @Test
    public void eachEntryOpensItsScreenWithTheInterstitialOnEverySecondTap() throws Exception {
        Activity home = launch();
        ShadowActivity shadow = shadowOf(home);
        // The banner container must hold exactly one child, the banner the screen adds.
        assertEquals(1, ((RelativeLayout) home.findViewById(R.id.bannerAdContainer)).getChildCount());

        int[] entries = {R.id.tvGif, R.id.tvSms, R.id.tvWallpaper, R.id.tvPhotoFrame, R.id.tvVideoStatus};
        Class<?>[] screens = {GifListActivity.class, SmsListActivity.class, WallpaperListActivity.class,
                PhotoFrameListActivity.class, VideoListActivity.class};
        for (int tap = 0; tap < entries.length; tap++) {
            home.findViewById(entries[tap]).performClick();
            // Taps 1 and 3 (SMS and photo frame) wait for the ad flow; the alternation is counted
            // across taps, so reordering the entries changes which screen waits.
            if (tap % 2 == 1) {
                // The interstitial comes first: the screen opens only once the ad flow calls back.
                assertNull(shadow.getNextStartedActivity());
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent opened = shadow.getNextStartedActivity();
            assertEquals(screens[tap].getName(), opened.getComponent().getClassName());
            // Each opened screen is also set up, so a crash in its creation fails the test.
            Robolectric.buildActivity(screens[tap].asSubclass(Activity.class), opened).setup();
        }
    }
}
