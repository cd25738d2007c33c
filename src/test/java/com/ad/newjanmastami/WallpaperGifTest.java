/*
 * Robolectric checks of the wallpaper and gif screens against the backend TestHost starts. grid()
 * sets up a list screen and polls until the adapter is set, which happens only once the list has
 * come back. openThird() taps item 2 and builds the viewer activity it started. The tests cover
 * saving to Janmashtami/ on external storage, failed downloads, the permission requests 101 and
 * 102, an HTTP error on the list and an offline tap. Several tests delete served files, so
 * tearDown copies the data back after each test.
 */
package com.ad.newjanmastami;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperGifTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHost.restoreData();
    }

    /** Starts a list screen and waits for its grid. */
    static RecyclerView grid(Class<? extends Activity> screen) throws Exception {
        final RecyclerView grid = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.recyclerview);
        // The adapter stays null until the list has loaded, so its presence marks the grid as
        // ready.
        TestHost.waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    /** Taps the item at position, as the grid's own cell would be tapped. */
    static void tap(RecyclerView grid, int position) {
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(cell, position);
        cell.itemView.performClick();
    }

    /** Taps item 2 of the list screen and returns the pager it opens, with the permissions granted. */
    static Activity openThird(Class<? extends Activity> list, Class<? extends Activity> viewer) throws Exception {
        RecyclerView grid = grid(list);
        // The gif folder is listed in file-name order (Diya, Flute, Peacock), so position 2 is
        // Peacock, the name the later checks expect.
        assertEquals(3, grid.getAdapter().getItemCount());
        tap(grid, 2);
        // Only an intent naming a component counts, so intents without one, such as a permission
        // request, are passed over.
        Intent opened = TestHost.waitForStarted(intent -> intent.getComponent() != null);
        assertEquals(viewer.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(viewer, opened).setup().get();
    }

    static File saved(String name) {
        // Saved files carry a type prefix: the Peacock wallpaper becomes "Wallpaper Peacock.png"
        // in the Janmashtami folder.
        return new File(Environment.getExternalStorageDirectory(), "Janmashtami/" + name);
    }

    @Test
    public void downloadSavesTheOpenedWallpaperAndGif() throws Exception {
        // The permissions are granted before the viewer opens, so it has nothing to ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        Activity viewer = openThird(WallpaperListActivity.class, WallpaperViewActivity.class);
        viewer.findViewById(R.id.ivDownload).performClick();
        // The download finishes off the main thread, so the test polls for its toast.
        TestHost.waitFor(() -> "Download Complete".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(TestHost.served("wallpaper/Peacock.png"), Files.readAllBytes(saved("Wallpaper Peacock.png").toPath()));

        // Clearing the toast keeps the second wait from passing on the first download's "Download
        // Complete".
        ShadowToast.reset();
        viewer = openThird(GifListActivity.class, GifViewActivity.class);
        viewer.findViewById(R.id.ivDownload).performClick();
        TestHost.waitFor(() -> "Download Complete".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(TestHost.served("gif/Peacock.gif"), Files.readAllBytes(saved("Gif Peacock.gif").toPath()));
    }

    @Test
    public void aFailedDownloadIsSaidAndNothingIsShared() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        Activity viewer = openThird(WallpaperListActivity.class, WallpaperViewActivity.class);
        // The file is deleted after the list has its address, so the download request gets a 404.
        Files.delete(TestHost.data.resolve("wallpaper/Peacock.png"));
        viewer.findViewById(R.id.ivDownload).performClick();
        TestHost.waitFor(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));

        ShadowToast.reset();
        viewer = openThird(GifListActivity.class, GifViewActivity.class);
        Files.delete(TestHost.data.resolve("gif/Peacock.gif"));
        // Share downloads the file first; when that fails, no chooser may be started from the
        // viewer.
        viewer.findViewById(R.id.ivShare).performClick();
        TestHost.waitFor(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void whatsappAsksForThePermissionThenSendsTheSavedFile() throws Exception {
        Activity viewer = openThird(GifListActivity.class, GifViewActivity.class);
        viewer.findViewById(R.id.ivWhatsapp).performClick();
        // Without the permissions, the WhatsApp button asks for them under request code 102
        // instead of sending.
        assertEquals(102, shadowOf(viewer).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        // The grant is recorded before the result is delivered, so any later permission check by
        // the app passes, as it would after the user agrees.
        viewer.onRequestPermissionsResult(102, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent share = TestHost.waitForStarted(intent -> Intent.ACTION_CHOOSER.equals(intent.getAction()))
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        // The expected URI comes from the same authority and saved file, so the shared stream must
        // point at the downloaded file.
        Uri expected = FileProvider.getUriForFile(viewer, "com.ad.newjanmastami.provider", saved("Gif Peacock.gif"));
        assertEquals(expected, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(TestHost.served("gif/Peacock.gif"), Files.readAllBytes(saved("Gif Peacock.gif").toPath()));
    }

    @Test
    public void aDeniedPermissionIsSaid() throws Exception {
        Activity viewer = openThird(WallpaperListActivity.class, WallpaperViewActivity.class);
        // The wallpaper viewer asks with request code 101 while being set up, before any tap.
        assertEquals(101, shadowOf(viewer).getLastRequestedPermission().requestCode);
        viewer.onRequestPermissionsResult(101, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anHttpErrorLeavesTheGridEmpty() throws Exception {
        // The three files go first because Files.delete fails on a non-empty folder; with the
        // folder gone, the backend answers the list with 404.
        Files.delete(TestHost.data.resolve("gif/Diya.gif"));
        Files.delete(TestHost.data.resolve("gif/Flute.gif"));
        Files.delete(TestHost.data.resolve("gif/Peacock.gif"));
        Files.delete(TestHost.data.resolve("gif"));
        RecyclerView grid = Robolectric.buildActivity(GifListActivity.class).setup().get().findViewById(R.id.recyclerview);
        // The latest dialog is the loading dialog shown at setup; once it hides, the failed
        // request has finished.
        final Dialog loading = ShadowDialog.getLatestDialog();
        TestHost.waitFor(() -> !loading.isShowing());
        assertNull(grid.getAdapter());
        // change_frame_list is static, so it is checked as well: a failed load must leave it
        // empty.
        assertEquals(0, GifListActivity.change_frame_list.size());
    }

    @Test
    public void aTapWhileOfflineShowsTheAlertAndOpensNothing() throws Exception {
        RecyclerView grid = grid(GifListActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(grid, 0);
        // One pass of the main looper lets the alert and any start be posted before the checks.
        TestHost.waitFor(() -> true);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
