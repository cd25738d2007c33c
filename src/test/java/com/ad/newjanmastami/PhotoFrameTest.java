/*
 * Robolectric tests of the photo-frame path, run against a backend reached through TestHost. The
 * main test walks from picking a frame through choosing a device folder and image, a simulated
 * crop result, framing in CropActivity, and saving and sharing the result in ShareActivity,
 * checking each started intent and the hand-offs through constant and
 * GalleryActivity.folderImageArray. Device images come from MediaProvider, whose rows photo()
 * adds. Two shorter tests check that a failed save and a crop error are each shown as a toast.
 */
package com.ad.newjanmastami;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoFrameTest {

    /** The host's media provider: the images the test made, newest first. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so rows added by photo() are what getFolders reads; the column names are
         * MediaStore's DATA and BUCKET_DISPLAY_NAME, in the order getFolders reads them by index.
         */
        static final MatrixCursor images = new MatrixCursor(new String[]{"_data", "bucket_display_name"});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Projection, selection and sort order are ignored, so rows come back in insertion
            // order, not by date.
            return images;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a real 40 by 40 PNG, so Glide and the crop step have a decodable file, and records it
     * under the given folder name.
     */
    File photo(String folder, String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder + "/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaProvider.images.addRow(new Object[]{file.getPath(), folder});
        return file;
    }

    /**
     * Takes the next started intent off the application's queue, so each call sees the following
     * start in turn.
     */
    Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // Granting both up front sends GalleryActivity straight to getFolders and lets
        // ShareActivity write its file without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    @Test
    public void aFramedPhotoIsMadeSavedAndShared() throws Exception {
        RecyclerView frames = WallpaperGifTest.grid(PhotoFrameListActivity.class);
        assertEquals(2, frames.getAdapter().getItemCount());
        // Tapping entry 1 must set constant.img to that frame's address before the gallery starts,
        // which the next assertions check.
        WallpaperGifTest.tap(frames, 1);
        Intent gallery = TestHost.waitForStarted(intent -> intent.getComponent() != null);
        assertEquals(System.getProperty("backend.url") + "files/frame/Red%20Frame.png", constant.img);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());

        // Registered under the authority "media", the one MediaStore's image URI uses, so
        // getFolders' query reaches this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        photo("Camera", "a.png");
        photo("Festival", "b.png");
        // Rows a (Camera), b (Festival), c (Festival) group into Camera at index 0 and Festival at
        // index 1 holding b and c.
        File chosen = photo("Festival", "c.png");
        RecyclerView folders = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get().findViewById(R.id.recyclerview);
        assertEquals(2, folders.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = folders.getAdapter().createViewHolder(folders, 0);
        // Binding position 1 gives the Festival row, so its click must carry index 1 as "value".
        folders.getAdapter().bindViewHolder(row, 1);
        assertEquals("Festival (2)", ((TextView) row.itemView.findViewById(R.id.tv_folder)).getText().toString());
        row.itemView.performClick();
        Intent folder = started();
        assertEquals(1, folder.getIntExtra("value", -1));

        Activity subFolder = Robolectric.buildActivity(SubFolderActivity.class, folder).setup().get();
        RecyclerView images = subFolder.findViewById(R.id.rv_gallery);
        assertEquals(2, images.getAdapter().getItemCount());
        RecyclerView.ViewHolder cell = images.getAdapter().createViewHolder(images, 0);
        // Cell 1 of Festival is c.png, the chosen file, which must be uCrop's input.
        images.getAdapter().bindViewHolder(cell, 1);
        cell.itemView.performClick();
        Intent crop = started();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(chosen), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));

        // uCrop hands back the cropped file.
        Uri cropped = Uri.fromFile(chosen);
        // Delivers the crop result to SubFolderActivity's onActivityResult, which must pass the
        // output URI on to CropActivity as its data.
        shadowOf(subFolder).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        Intent framing = started();
        assertEquals(CropActivity.class.getName(), framing.getComponent().getClassName());
        assertEquals(cropped, framing.getData());

        final Activity cropActivity = Robolectric.buildActivity(CropActivity.class, framing).setup().get();
        final ImageView frame = cropActivity.findViewById(R.id.ivFrame);
        final ImageView photo = cropActivity.findViewById(R.id.ivPhoto);
        // Both images load asynchronously through Glide, so Done is pressed only once each view
        // has a drawable.
        TestHost.waitFor(() -> frame.getDrawable() != null && photo.getDrawable() != null);
        cropActivity.findViewById(R.id.tvDone).performClick();
        // The framed picture is the frame view's drawing (its pixels are not drawn in this host).
        Bitmap framed = constant.bmpMain;
        View frameView = cropActivity.findViewById(R.id.flFrame);
        assertTrue(frameView.getWidth() > 0 && frameView.getHeight() > 0);
        // Done draws the frame container into a bitmap of its own size, so the hand-off matches
        // the laid-out view exactly.
        assertEquals(frameView.getWidth(), framed.getWidth());
        assertEquals(frameView.getHeight(), framed.getHeight());
        Intent share = started();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());

        Activity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        // Identity, not equality: ShareActivity must show the very bitmap CropActivity put in
        // constant.bmpMain.
        assertTrue(framed == ((BitmapDrawable) ((ImageView) shareActivity.findViewById(R.id.ivShow)).getDrawable()).getBitmap());
        shareActivity.findViewById(R.id.ivDownload).performClick();
        TestHost.waitFor(() -> "Download Complete".equals(ShadowToast.getTextOfLatestToast()));
        // Saving is asynchronous, so the file is looked for only after the completion toast;
        // exactly one "IMG " file must exist.
        File[] saved = WallpaperGifTest.saved("").listFiles((dir, name) -> name.startsWith("IMG "));
        assertEquals(1, saved.length);
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(framed.getWidth(), written.getWidth());
        assertEquals(framed.getHeight(), written.getHeight());

        // Home must start StartActivity and finish the share screen.
        shareActivity.findViewById(R.id.ivHome).performClick();
        Intent home = started();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(shareActivity.isFinishing());
    }

    @Test
    public void aFailedSaveIsSaid() throws Exception {
        // Set directly, since ShareActivity reads the picture from constant rather than from its
        // intent.
        constant.bmpMain = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // No folder can be made under a file, as when the storage is not there.
        ShadowEnvironment.setExternalStorageDirectory(File.createTempFile("storage", "").toPath());
        // Built with no intent; the download press must fail to make its folder and report it.
        Activity shareActivity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        shareActivity.findViewById(R.id.ivDownload).performClick();
        TestHost.waitFor(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCropErrorIsSaid() {
        // The shared folder list is filled by hand instead of through GalleryActivity, so
        // SubFolderActivity has a folder with one image to read.
        GalleryActivity.folderImageArray.clear();
        com.ad.newjanmastami.ModelClass.mVideo folder = new com.ad.newjanmastami.ModelClass.mVideo();
        folder.setAl_imagepath(new java.util.ArrayList<>(java.util.Arrays.asList("/sdcard/DCIM/a.png")));
        GalleryActivity.folderImageArray.add(folder);
        SubFolderActivity subFolder = Robolectric.buildActivity(SubFolderActivity.class).setup().get();
        // An error result must show the exception's message as the toast text.
        subFolder.onActivityResult(UCrop.REQUEST_CROP, UCrop.RESULT_ERROR,
                new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("Image too small")));
        assertEquals("Image too small", ShadowToast.getTextOfLatestToast());
    }
}
