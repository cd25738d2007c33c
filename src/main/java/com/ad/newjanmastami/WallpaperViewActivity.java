/*
 * Shows the wallpapers of the shared list WallpaperListActivity.change_frame_list in a swipeable
 * pager, starting at the page given by the intent extra "pos", and lets the user save the current
 * image or send it to another app. Each of the five action buttons stores a code in task and shows
 * an interstitial through FbAd until one has called back, then starts AsyncInsertData. That task
 * writes the image at index pos to external storage on a background thread. Back on the main
 * thread, it turns the saved file into a content URI and acts on task. Storage permission is asked
 * for when the screen opens, and again by the first button when it is missing; a grant of that
 * second request starts the download directly.
 */
package com.ad.newjanmastami;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WallpaperViewActivity extends AppCompatActivity implements View.OnClickListener {

    public static Bitmap bitmap = null;
    @BindView(R.id.pager)
    CustomViewPager mPager;
    /**
     * Index of the selected page, updated by the page listener; doInBackground reads it to choose
     * which entry of the shared list to save and which URL to fetch.
     */
    int pos;
    /**
     * Content URI of the saved file, built in onPostExecute from sdImageMainDirectory and placed
     * in the share intents.
     */
    Uri outputFileUri;
    /**
     * The PNG file the image is written to; it is set in doInBackground and read in onPostExecute,
     * which AsyncTask runs on the main thread after doInBackground returns.
     */
    File sdImageMainDirectory;
    /**
     * Code of the last tapped button, "1" to "5". onPostExecute reads it only after the download,
     * so it must be set before the task starts.
     */
    String task = "";
    @BindView(R.id.ivBack)
    ImageView ivBack;
    FragmentViewImage.Callback callback;
    int startPosition;
    /**
     * Storage permissions checked and requested in onCreate and by the first action button.
     */
    String[] PERMISSIONS;
    /**
     * Starts false and is set true in the interstitial callback, after which taps skip the ad and
     * download at once; being an instance field, it resets for each new activity.
     */
    boolean isAdLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_view);
        // Must run after setContentView so that the @BindView fields mPager and ivBack can be
        // found; they are null before it.
        ButterKnife.bind(this);


        PERMISSIONS = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };

        // Request code 101 only reports a denial in onRequestPermissionsResult; the screen keeps
        // loading without waiting for the answer.
        if (!FbAd.hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 101);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LoadAd();
        // Defaults to page 0 when the intent has no "pos" extra.
        startPosition = getIntent().getIntExtra("pos", 0);
        // The adapter and doInBackground index the same static list, so a page number and pos
        // refer to the same item only while that list is unchanged.
        mPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), this, WallpaperListActivity.change_frame_list, callback, true));
        mPager.setAnimationEnabled(true);
        mPager.setFadeEnabled(true);
        mPager.setFadeFactor(1f);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pos = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after setAdapter, because the pager can only select a page once it has an
        // adapter, and after the listener, which sets pos to the starting page.
        mPager.setCurrentItem(startPosition);
        findViewById(R.id.ivWhatsapp).setOnClickListener(this);
        findViewById(R.id.ivInsta).setOnClickListener(this);
        findViewById(R.id.ivFb).setOnClickListener(this);
        findViewById(R.id.ivShare).setOnClickListener(this);
        findViewById(R.id.ivDownload).setOnClickListener(this);
    }

    /**
     * Creates a 50 dp banner with the placement ID from the fb_banner string and adds it to
     * bannerAdContainer before loading, so the ad shows there once it arrives.
     */
    private void LoadAd() {
        final RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
        AdView mAdView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        bannerAdContainer.addView(mAdView);
        mAdView.loadAd();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivWhatsapp:
                task = "1";
                if (!FbAd.hasPermissions(this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, 102);
                } else {
                    // The download waits for the interstitial's callback; once that has fired,
                    // isAdLoad is true and later taps go straight to the download.
                    if (isAdLoad==false) {
                        FbAd.getInstance().displayInterstitial(this, new FbAd.MyCallback() {
                            @Override
                            public void callbackCall() {
                                isAdLoad=true;
                                new AsyncInsertData().execute();
                            }
                        });
                    } else {
                        new AsyncInsertData().execute();
                    }
                }
                break;
            case R.id.ivInsta:
                task = "2";
                if (isAdLoad==false) {
                    FbAd.getInstance().displayInterstitial(this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isAdLoad=true;
                            new AsyncInsertData().execute();
                        }
                    });
                } else {
                    new AsyncInsertData().execute();
                }
                break;
            case R.id.ivFb:
                task = "3";
                if (isAdLoad==false) {
                    FbAd.getInstance().displayInterstitial(this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isAdLoad=true;
                            new AsyncInsertData().execute();
                        }
                    });
                } else {
                    new AsyncInsertData().execute();
                }
                break;
            case R.id.ivShare:
                task = "4";
                if (isAdLoad==false) {
                    FbAd.getInstance().displayInterstitial(this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isAdLoad=true;
                            new AsyncInsertData().execute();
                        }
                    });
                } else {
                    new AsyncInsertData().execute();
                }
                break;
            case R.id.ivDownload:
                task = "5";
                if (isAdLoad==false) {
                    FbAd.getInstance().displayInterstitial(this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isAdLoad=true;
                            new AsyncInsertData().execute();
                        }
                    });
                } else {
                    new AsyncInsertData().execute();
                }
                break;
        }
    }


    /**
     * A new instance is created for every run because an AsyncTask can be executed only once.
     */
    class AsyncInsertData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up until onPostExecute dismisses it, which it does on both success
            // and failure.
            MyProgressDialog.show(WallpaperViewActivity.this, "Please wait...", "Save Image");
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                // Builds the folder <external storage>/<app_name>/ and creates any missing
                // parents; mkdirs returns false when the folder already exists, and that result is
                // ignored.
                File root = new File(Environment.getExternalStorageDirectory()
                        + File.separator + getString(R.string.app_name) + File.separator);
                root.mkdirs();

                // The name comes from the item's image name, so saving the same item again
                // overwrites the same file; for example, the name "a" gives "Wallpaper a.png".
                sdImageMainDirectory = new File(root, "Wallpaper " + WallpaperListActivity.change_frame_list.get(pos).getImage_name() + ".png");

                URL url = new URL(WallpaperListActivity.change_frame_list.get(pos).getImage_url());
                // This connection is used only to read the content length; the bytes themselves
                // come from the second stream opened by url.openStream().
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream to write file
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.format(new Date());
                OutputStream output = new FileOutputStream(sdImageMainDirectory);

                // Copies in chunks of 1024 bytes; read returns -1 at the end of the stream, which
                // ends the loop, and may return fewer bytes, so only count bytes are written.
                byte data[] = new byte[1024];

                long total = 0;

                int count;
                while ((count = input.read(data)) != -1) {
                    // total is a long, so total * 100 cannot overflow for large files; for
                    // example, a 5000-byte file after 2048 bytes gives 204800 / 5000 = 40 percent.
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, from a bad list index to a network or file error, is returned as
                // its text, which onPostExecute treats as a failed download.
                return e.toString();
            }

            // null marks a successful save.
            return null;
        }

        /** error is null when the image was saved; else it is said, and nothing is shared. */
        @Override
        protected void onPostExecute(String error) {
            MyProgressDialog.dismiss();
            if (error != null) {
                Toast.makeText(WallpaperViewActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }

            // getUriForFile needs a FileProvider declared in the manifest with authority <package
            // name>.provider whose paths cover this file; otherwise it throws
            // IllegalArgumentException.
            outputFileUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", sdImageMainDirectory);

            // Codes 1 to 3 send the image to one fixed app package; FLAG_GRANT_READ_URI_PERMISSION
            // lets that app read the content URI, and the catch shows a message if starting the
            // activity throws ActivityNotFoundException.
            if (task.equals("1")) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                sharingIntent.setPackage("com.whatsapp");
                sharingIntent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(),
                            "WhatsApp have not been installed.", Toast.LENGTH_LONG).show();
                }

            } else if (task.equals("2")) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                sharingIntent.setPackage("com.instagram.android");
                sharingIntent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(),
                            "Instagram have not been installed.", Toast.LENGTH_LONG).show();
                }

            } else if (task.equals("3")) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                sharingIntent.setPackage("com.facebook.katana");
                sharingIntent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(),
                            "Facebook have not been installed.", Toast.LENGTH_LONG).show();
                }
            } else if (task.equals("4")) {
                // Code 4 sets no package, so the chooser lists every app that accepts an image
                // send.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                startActivity(Intent.createChooser(sharingIntent, "Share Image"));

            } else if (task.equals("5")) {
                // Code 5 only reports success, since the file has already been saved.
                Toast.makeText(WallpaperViewActivity.this, "Download Complete", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        // Only the first entry of grantResults is checked; 0 is PackageManager.PERMISSION_GRANTED.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // A grant of request 101 from onCreate needs no further action, while a denial is
            // reported.
            case 101:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                } else {
                    Toast.makeText(WallpaperViewActivity.this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                }
                return;
            // Request 102 leaves the switch so the download can start; that download skips the
            // interstitial, and task still holds "1".
            case 102:
                break;
            default:
                return;
        }
        // only the WhatsApp button's request continues here
        if (grantResults.length > 0 && grantResults[0] == 0) {
            new AsyncInsertData().execute();
        } else {
            Toast.makeText(WallpaperViewActivity.this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
        }

    }

}
