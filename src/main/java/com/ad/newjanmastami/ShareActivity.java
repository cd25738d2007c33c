/*
 * Shows the image taken from constant.bmpMain and lets the user save it as a PNG in a folder named
 * after the app, then share it or just report the download. Each button stores a code in task and
 * may show an interstitial through FbAd before it starts AsyncInsertData. The background step
 * writes the file, and onPostExecute reads task to decide what to do with the file's content URI.
 * Storage permission is asked on open, and again from the first share button, whose grant resumes
 * that button's save.
 */
package com.ad.newjanmastami;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Being static, one value serves every instance, and the save task compresses whatever this
     * points to when it runs.
     */
    public static Bitmap bitmap = null;
    ImageView ivShow;
    /**
     * Action code set by each button before a save: "1" to "3" send to a fixed package, "4" opens
     * the chooser and "5" only reports the download. Any other value, including the initial empty
     * string, makes onPostExecute do nothing after saving.
     */
    String task = "";
    /**
     * Holds the file written by the latest save, which onPostExecute turns into a content URI, so
     * it must be set before that runs.
     */
    File sdImageMainDirectory;
    Uri outputFileUri;
    String fileName = "";
    String file = "";
    String[] PERMISSIONS;
    /**
     * Becomes true once an interstitial callback has run, after which every button saves without
     * going through FbAd again.
     */
    boolean isAdLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        PERMISSIONS = new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE};

        // Asked with request code 101, whose result only shows a toast on denial.
        if (!FbAd.hasPermissions(ShareActivity.this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(ShareActivity.this, PERMISSIONS, 101);
        }
        ivShow = findViewById(R.id.ivShow);
        // The image to show and save is read from the shared constant once, at creation time.
        bitmap = constant.bmpMain;
        ivShow.setImageBitmap(bitmap);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.ivHome).setOnClickListener(this);
        findViewById(R.id.ivWhatsapp).setOnClickListener(this);
        findViewById(R.id.ivInsta).setOnClickListener(this);
        findViewById(R.id.ivFb).setOnClickListener(this);
        findViewById(R.id.ivShare).setOnClickListener(this);
        findViewById(R.id.ivDownload).setOnClickListener(this);
        findViewById(R.id.ivShow).setOnClickListener(this);

        LoadAd();
    }

    /**
     * Saves the bitmap on a background thread and, back on the main thread, acts on task.
     * doInBackground returns null on success or the exception text on failure, which is how
     * onPostExecute tells the two apart.
     */
    class AsyncInsertData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up until onPostExecute dismisses it, whether the save worked or
            // not.
            MyProgressDialog.show(ShareActivity.this, "Please wait...", "Save Image");
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                File root = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator);
                // mkdirs returns false when the folder already exists, so its result is ignored; a
                // real failure shows up when the stream is opened.
                root.mkdirs();
                // Names come out as IMG followed by yyyyMMdd_HHmmss and .png, unique to the
                // second; two saves in the same second get one name, and FileOutputStream replaces
                // the earlier file.
                SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String timeStamp = s.format(new Date());
                sdImageMainDirectory = new File(root, "IMG " + timeStamp + ".png");
                FileOutputStream fOut = new FileOutputStream(sdImageMainDirectory);
                try {
                    // PNG is lossless, so the quality value 100 does not change the output; the
                    // finally block closes the stream even if compress or flush throws.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                } finally {
                    fOut.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including one from a missing storage permission, ends here as a
                // non-null result.
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String error) {
            MyProgressDialog.dismiss();
            // A failed save is said, and nothing is shared.
            if (error != null) {
                Toast.makeText(ShareActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // The authority must match a FileProvider declared as the package name plus .provider,
            // and the file must lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            outputFileUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider",
                    sdImageMainDirectory);
            if (task.equals("1")) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                // setPackage limits the share to that one app, so the chooser offers no other
                // target.
                sharingIntent.setPackage("com.whatsapp");
                // Grants the receiving app read access to the content URI, which it could not open
                // otherwise.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp have not been installed.", Toast.LENGTH_LONG).show();
                }
            } else if (task.equals("2")) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                sharingIntent.setPackage("com.instagram.android");
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Instagram have not been installed.", Toast.LENGTH_LONG).show();
                }
            } else if (task.equals("3")) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                sharingIntent.setPackage("com.facebook.katana");
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Facebook have not been installed.", Toast.LENGTH_LONG).show();
                }
            } else if (task.equals("4")) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                // No package is set here, so the chooser lists every app that accepts an image.
                startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                try {
                    // After starting the chooser, this also opens the app's store page through the
                    // market scheme, falling back to the web address when no app handles that
                    // scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            } else if (task.equals("5")) {
                // The file is already saved by this point; this branch only reports it.
                Toast.makeText(ShareActivity.this, "Download Complete", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Adds a 50 dp high banner to bannerAdContainer and starts loading it, with the placement id
     * taken from the fb_banner string resource.
     */
    private void LoadAd() {
        RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
        com.facebook.ads.AdView mAdView = new com.facebook.ads.AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        bannerAdContainer.addView(mAdView);
        mAdView.loadAd();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHome:
                Intent i = new Intent(ShareActivity.this, StartActivity.class);
                // If the home menu is already in the back stack, it is brought forward and
                // everything above it is cleared. This screen finishes either way.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;

            case R.id.ivWhatsapp:
                task = "1";
                // Without permission, the save waits for request 102, whose grant starts it
                // directly and skips the interstitial; task already holds "1" for it.
                if (!FbAd.hasPermissions(ShareActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(ShareActivity.this, PERMISSIONS, 102);
                } else {
                    if (!isAdLoad) {
                        // The save starts only when FbAd calls back, so the file is written after
                        // the ad step ends.
                        FbAd.getInstance().displayInterstitial(ShareActivity.this, new FbAd.MyCallback() {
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

            case R.id.ivInsta:
                task = "2";
                if (!isAdLoad) {
                    FbAd.getInstance().displayInterstitial(ShareActivity.this, new FbAd.MyCallback() {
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
                    FbAd.getInstance().displayInterstitial(ShareActivity.this, new FbAd.MyCallback() {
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
                    FbAd.getInstance().displayInterstitial(ShareActivity.this, new FbAd.MyCallback() {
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

            case R.id.ivDownload:
                // Downloading runs the same save; only the onPostExecute branch differs, showing a
                // completion toast.
                task = "5";
                if (!isAdLoad) {
                    FbAd.getInstance().displayInterstitial(ShareActivity.this, new FbAd.MyCallback() {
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
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // A grant on open saves nothing until a button is tapped; 102 resumes that tap's save.
            case 101:
                // Only the first result, the write permission, is checked; grantResults is empty
                // when the request was interrupted, hence the length test.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(ShareActivity.this, "Oops you just denied the permission",
                            Toast.LENGTH_LONG).show();
                }
                break;

            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // task still holds the code of the button that asked, so onPostExecute acts on
                    // it as if the tap had gone through.
                    new AsyncInsertData().execute();
                } else {
                    Toast.makeText(ShareActivity.this, "Oops you just denied the permission",
                            Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package of that name is installed, which
     * maps to false; any other outcome means it is there.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
