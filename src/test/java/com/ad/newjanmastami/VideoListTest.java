package com.ad.newjanmastami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @Test
    public void aTapOpensThatVideoInThePlayer() throws Exception {
        RecyclerView grid = WallpaperGifTest.grid(VideoListActivity.class);
        assertEquals(2, grid.getAdapter().getItemCount());
        WallpaperGifTest.tap(grid, 1);
        // Only an ACTION_VIEW intent is taken, so other recorded starts, such as a permission
        // request, are skipped.
        Intent player = TestHost.waitForStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals("video/*", player.getType());
        // The address is the backend base plus files/ and the file's path, with a space sent as
        // %20: "Dahi Handi.mp4" becomes Dahi%20Handi.mp4.
        assertEquals(System.getProperty("backend.url") + "files/video/janmashtami/Dahi%20Handi.mp4", player.getDataString());
    }

    @Test
    public void aTapWhileOfflineShowsTheAlertAndOpensNothing() throws Exception {
        RecyclerView grid = WallpaperGifTest.grid(VideoListActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WallpaperGifTest.tap(grid, 0);
        // A supplier that always holds makes waitFor run the main looper once and return, letting
        // posted work land before the checks.
        TestHost.waitFor(() -> true);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
