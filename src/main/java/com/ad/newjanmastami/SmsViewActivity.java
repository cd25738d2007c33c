/*
 * Shows the texts of SmsListActivity.smsList one per page in a swipeable pager, starting at the
 * index passed as the "pos" extra. The user can share or copy the text of the page on screen. The
 * page change listener keeps pos in step with the visible page, and every action button reads
 * SmsListActivity.smsList at that index. So the list must be filled before this screen opens and
 * must stay in the order the pager adapter was given. The first action taken on the screen runs
 * only from an FbAd interstitial callback, while later actions run at once; a banner ad and a
 * storage permission request are set up in onCreate.
 */
package com.ad.newjanmastami;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

public class SmsViewActivity extends AppCompatActivity {

    @BindView(R.id.pager)
    CustomViewPager mPager;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivWhatsapp)
    ImageView ivWhatsapp;
    @BindView(R.id.ivInsta)
    ImageView ivInsta;
    @BindView(R.id.ivFb)
    ImageView ivFb;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    /**
     * startPosition is the page index from the launching intent; pos is the index of the page now
     * shown, updated by onPageSelected and read by every action button to pick which text to use.
     */
    int startPosition,pos;
    SmsFragmentViewImage.Callback callback;
    String[] PERMISSIONS;
    /**
     * True until the first interstitial callback runs. While true, any of the five action buttons
     * shows an interstitial first and does its work only in the callback. Nothing here sets it
     * back to true, so once a callback has cleared it, all later taps on this screen act directly.
     */
    boolean isLoadAd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_view);
        // Binding must come before any use of the @BindView fields below, which stay null until
        // then.
        ButterKnife.bind(SmsViewActivity.this);

        PERMISSIONS = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        // Request code 101 is the code that onRequestPermissionsResult matches for this request.
        if (!FbAd.hasPermissions(SmsViewActivity.this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(SmsViewActivity.this, PERMISSIONS, 101);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The banner needs only the inflated layout, so it can start loading before the pager is
        // set up.
        LoadAd();

        // Falls back to page 0 when the launching intent carries no "pos" extra.
        startPosition = getIntent().getIntExtra("pos",0);
        // The adapter and the action buttons read the same static SmsListActivity.smsList, so page
        // index i and smsList.get(i) refer to the same text.
        mPager.setAdapter(new SmsFragmentAdapter(getSupportFragmentManager(), SmsViewActivity.this, SmsListActivity.smsList, callback, true));
        mPager.setAnimationEnabled(true);
        mPager.setFadeEnabled(true);
        mPager.setFadeFactor(1.0f);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every action reads smsList.get(pos), so this assignment is what ties the buttons
                // to the page on screen.
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // After the listener, so that it sets pos to the starting page.
        mPager.setCurrentItem(startPosition);


        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: on the first tap isLoadAd is true, so the interstitial is shown and the
                // share chooser opens only when FbAd calls back. That callback clears the flag, so
                // a second tap takes the else branch and opens the chooser straight away.
                if (isLoadAd) {
                    FbAd.getInstance().displayInterstitial(SmsViewActivity.this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isLoadAd = false;

                            // pos is read when the callback runs, not when the button was tapped,
                            // so it gives the page selected at that moment.
                            String shareBody = SmsListActivity.smsList.get(pos);
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            // The chooser lists the apps that accept plain text; the app name goes
                            // in as the subject and the page's text as the body.
                            startActivity(Intent.createChooser(sharingIntent, "Share Text"));
                        }
                    });
                } else {
                    String shareBody = SmsListActivity.smsList.get(pos);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share Text"));
                }
            }
        });

        ivWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoadAd) {
                    FbAd.getInstance().displayInterstitial(SmsViewActivity.this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isLoadAd = false;

                            String shareBody = SmsListActivity.smsList.get(pos);
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            // Same share as the generic button, but setPackage limits the intent
                            // to one app package; the two buttons below differ from this one only
                            // in that package.
                            sharingIntent.setPackage("com.whatsapp");
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(sharingIntent, "Share Text"));
                        }
                    });
                } else {
                    String shareBody = SmsListActivity.smsList.get(pos);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.setPackage("com.whatsapp");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(sharingIntent, "Share Text"));
                }
            }
        });

        ivInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoadAd) {
                    FbAd.getInstance().displayInterstitial(SmsViewActivity.this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isLoadAd = false;

                            String shareBody = SmsListActivity.smsList.get(pos);
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.setPackage("com.instagram.android");
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(sharingIntent, "Share Text"));
                        }
                    });
                } else {
                    String shareBody = SmsListActivity.smsList.get(pos);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.setPackage("com.instagram.android");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(sharingIntent, "Share Text"));
                }
            }
        });

        ivFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoadAd) {
                    FbAd.getInstance().displayInterstitial(SmsViewActivity.this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isLoadAd = false;

                            String shareBody = SmsListActivity.smsList.get(pos);
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.setPackage("com.facebook.katana");
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(sharingIntent, "Share Text"));
                        }
                    });
                } else {
                    String shareBody = SmsListActivity.smsList.get(pos);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.setPackage("com.facebook.katana");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(sharingIntent, "Share Text"));
                }
            }
        });

        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoadAd) {
                    FbAd.getInstance().displayInterstitial(SmsViewActivity.this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isLoadAd = false;

                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // Puts the current page's text on the primary clip under the label
                            // "Copied Text", replacing what was there, then confirms with a short
                            // toast.
                            ClipData clip = ClipData.newPlainText("Copied Text", SmsListActivity.smsList.get(pos));
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(SmsViewActivity.this, "Sms Copied..", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", SmsListActivity.smsList.get(pos));
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(SmsViewActivity.this, "Sms Copied..", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Builds a 50dp-high banner from the placement id in the fb_banner string, adds it to
     * bannerAdContainer, then starts loading it. The layout must therefore contain a view with
     * that id.
     */
    private void LoadAd() {
        RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
        AdView mAdView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        bannerAdContainer.addView(mAdView);
        mAdView.loadAd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, which for request 101 is the first entry of
        // PERMISSIONS. An empty array also counts as denied and shows the toast. Codes 101 and 102
        // are handled the same way.
        switch (requestCode) {
            case 102:
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(SmsViewActivity.this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                }
                break;
            case 101:
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(SmsViewActivity.this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                }
                break;

        }
    }
}
