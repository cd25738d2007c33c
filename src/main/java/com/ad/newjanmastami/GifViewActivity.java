/*
 * Pages through the shared list of animated images starting at the tapped one, and downloads the
 * current image to external storage to keep it or hand it to a share intent. onCreate binds views
 * with ButterKnife, asks for storage permissions, and sets a fading pager over
 * GifListActivity.change_frame_list while tracking the visible page in pos. Each action button
 * sets a task code, shows an interstitial the first time, then runs AsyncInsertData. That task
 * writes the file on a background thread and, back on the main thread, wraps it in a FileProvider
 * URI and acts on the task code.
 */
package com.ad.newjanmastami;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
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

public class GifViewActivity extends AppCompatActivity implements View.OnClickListener {
    public static Bitmap bitmap = null;
    String[] PERMISSIONS;
    FragmentViewImage.Callback callback;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.pager)
    CustomViewPager mPager;

    Uri outputFileUri;

    /**
     * Despite the name, this holds the downloaded file itself; doInBackground sets it and
     * onPostExecute turns it into a content URI.
     */
    File sdImageMainDirectory;
    /**
     * Set by onClick before the download starts and read in onPostExecute: "1" to "3" each share
     * to one fixed app package, "4" opens a general chooser, and "5" only reports that the
     * download finished. The empty default matches none of them.
     */
    String task = "";
    /**
     * Index of the visible page, updated by onPageSelected. It is an int field defaulting to 0,
     * which matches page 0 when setCurrentItem does not change the page.
     */
    int pos;

    int startPosition;
    /**
     * Becomes true after the first interstitial callback, so later actions in this activity
     * instance go straight to the download.
     */
    boolean isAdLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_view);
        ButterKnife.bind(this);

        PERMISSIONS = new String[]{
                WRITE_EXTERNAL_STORAGE,
                READ_EXTERNAL_STORAGE,
        };


        // The result for request code 101 only shows a toast on denial; no action waits on it.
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

        // Falls back to page 0 if the extra is missing.
        startPosition = getIntent().getIntExtra("pos", 0);

        // The adapter reads the static list that GifListActivity filled, so page indexes match the
        // grid positions.
        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(),
                GifViewActivity.this, GifListActivity.change_frame_list, callback, true);
        mPager.setAdapter(mAdapter);
        mPager.setAnimationEnabled(true);
        mPager.setFadeEnabled(true);
        mPager.setFadeFactor(1.0f);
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
        // Must follow setAdapter, otherwise the pager has no pages to move to, and the listener,
        // which sets pos to the starting page.
        mPager.setCurrentItem(startPosition);

        findViewById(R.id.ivWhatsapp).setOnClickListener(this);
        findViewById(R.id.ivInsta).setOnClickListener(this);
        findViewById(R.id.ivFb).setOnClickListener(this);
        findViewById(R.id.ivShare).setOnClickListener(this);
        findViewById(R.id.ivDownload).setOnClickListener(this);
    }

    private void LoadAd() {
        RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
        AdView mAdView = new com.facebook.ads.AdView(GifViewActivity.this,
                getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        bannerAdContainer.addView(mAdView);
        mAdView.loadAd();
    }

    @Override
    public void onClick(View v) {
        // Every case sets task before any download starts, because onPostExecute reads it later to
        // decide what to do with the file.
        switch (v.getId()) {
            case R.id.ivDownload:
                task = "5";
                if (!isAdLoad) {
                    // The download starts inside the callback, after the ad step, which also sets
                    // isAdLoad so later taps skip the ad.
                    FbAd.getInstance().displayInterstitial(this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isAdLoad = true;
                            new AsyncInsertData().execute();
                        }
                    });
                } else {
                    new AsyncInsertData().execute();
                }
                break;
            case R.id.ivFb:
                task = "3";
                if (!isAdLoad) {
                    FbAd.getInstance().displayInterstitial(this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isAdLoad = true;
                            new AsyncInsertData().execute();
                        }
                    });
                } else {
                    new AsyncInsertData().execute();
                }
                break;
            case R.id.ivInsta:
                task = "2";
                if (!isAdLoad) {
                    FbAd.getInstance().displayInterstitial(this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isAdLoad = true;
                            new AsyncInsertData().execute();
                        }
                    });
                } else {
                    new AsyncInsertData().execute();
                }
                break;
            case R.id.ivShare:
                task = "4";
                if (!isAdLoad) {
                    FbAd.getInstance().displayInterstitial(this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isAdLoad = true;
                            new AsyncInsertData().execute();
                        }
                    });
                } else {
                    new AsyncInsertData().execute();
                }
                break;
            case R.id.ivWhatsapp:
                task = "1";
                // Only this button checks permissions before downloading; request code 102 lets
                // onRequestPermissionsResult start the download once granted, with task already
                // set to "1".
                if (!FbAd.hasPermissions(this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, 102);
                } else {
                    if (!isAdLoad) {
                        FbAd.getInstance().displayInterstitial(this, new FbAd.MyCallback() {
                            @Override
                            public void callbackCall() {
                                isAdLoad = true;
                                new AsyncInsertData().execute();
                            }
                        });
                    } else {
                        new AsyncInsertData().execute();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101: {
                // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE since it is
                // listed first in PERMISSIONS.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // nothing to do until a share or download is requested
                } else {
                    Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                }
                return;
            }


            case 102: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Resumes the pending share directly, with no interstitial, leaving isAdLoad
                    // unchanged.
                    new AsyncInsertData().execute();
                } else {
                    Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                }
                return;
            }

        }
    }

    /**
     * The String parameters are unused; the result is null on success or the exception text on
     * failure, which onPostExecute uses to choose between reporting an error and acting on the
     * file.
     */
    class AsyncInsertData extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread before doInBackground, so the dialog is visible for the
            // whole download.
            MyProgressDialog.show(GifViewActivity.this, "Please wait...", "Save Image");
        }

        protected String doInBackground(String... aurl) {
            try {
                // A folder named after the app sits under the external storage root. mkdirs
                // returns false if it already exists, and that result is ignored; if the folder
                // cannot be made, the FileOutputStream below throws instead.
                File root = new File(Environment.getExternalStorageDirectory()
                        + File.separator + getString(R.string.app_name) + File.separator);
                root.mkdirs();

                // For example, the name "Radha/Krishna" becomes "Gif Radha_Krishna.gif". Replacing
                // the separator keeps the name from pointing into a subfolder, and the same name
                // overwrites an earlier download.
                String fileName = ("Gif " + GifListActivity.change_frame_list.get(pos).getImage_name() + ".gif")
                        .replace(File.separatorChar, '_');
                sdImageMainDirectory = new File(root, fileName);

                // pos is read here on the background thread, so the saved item is the page visible
                // when the task ran.
                URL url = new URL(GifListActivity.change_frame_list.get(pos).getImage_url());
                URLConnection conection = url.openConnection();
                // This connection is used only for the content length; the bytes come from a
                // separate url.openStream() call.
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);


                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                sdf.format(new Date());

                OutputStream output = new FileOutputStream(sdImageMainDirectory);
                byte data[] = new byte[1024];

                long total = 0;
                int count;

                // The percentage is total * 100 / length; for example, 51200 bytes read of 204800
                // gives 25.
                while ((count = input.read(data)) != -1) {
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
                // The failure is handed to onPostExecute, which then says so and shares nothing.
                e.printStackTrace();
                return e.toString();
            }

            return null;
        }

        protected void onPostExecute(String error) {
            // Dismissed first so the dialog closes on both the failure and success paths.
            MyProgressDialog.dismiss();
            if (error != null) {
                Toast.makeText(GifViewActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared with that authority, or getUriForFile throws.
            outputFileUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", sdImageMainDirectory);
            Intent sharingIntent = null;
            if (task.equals("1")) {

                sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                // setPackage limits the intent to that one app; if no activity can take it, the
                // catch below shows a toast.
                sharingIntent.setPackage("com.whatsapp");
                // Lets the receiving app read the content URI without any storage permission of
                // its own.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Create the chooser

                try {
                    GifViewActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "WhatsApp have not been installed.", Toast.LENGTH_LONG).show();
                }

            } else if (task.equals("2")) {
                sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                // Same as the branch above, but aimed at a different app package.
                sharingIntent.setPackage("com.instagram.android");
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    GifViewActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Instagram have not been installed.", Toast.LENGTH_LONG).show();
                }
            } else if (task.equals("3")) {
                sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                // Same again for a third app package, with its own not-installed toast.
                sharingIntent.setPackage("com.facebook.katana");
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    GifViewActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Facebook have not been installed.", Toast.LENGTH_LONG).show();
                }
            } else if (task.equals("4")) {
                sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);

                // Create the chooser
                GifViewActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share Image"));
            } else if (task.equals("5")) {
                // The file stays at the path built in doInBackground; only a toast is shown.
                Toast.makeText(GifViewActivity.this, "Download Complete", Toast.LENGTH_SHORT).show();
            }
            }
    }

}
