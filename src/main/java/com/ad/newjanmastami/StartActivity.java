/*
 * Shows the home menu with a banner ad and five entries, each of which opens one list screen. All
 * five click handlers share one isLoadAd flag, so an FbAd interstitial comes on every second menu
 * tap, whichever entry is tapped. When an interstitial is shown, the target screen opens from its
 * callback rather than right away.
 */
package com.ad.newjanmastami;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class StartActivity extends AppCompatActivity {

    /**
     * Starts false, so the first tap opens its screen directly and sets the flag; the next tap
     * shows the interstitial and clears the flag in the callback. Example: taps 1, 2, 3 and 4 give
     * direct, ad, direct, ad, as long as each ad's callback has run before the next tap.
     */
    boolean isLoadAd = false;
    @BindView(R.id.tvVideoStatus)
    TextView tvVideoStatus;
    @BindView(R.id.tvPhotoFrame)
    TextView tvPhotoFrame;
    @BindView(R.id.tvWallpaper)
    TextView tvWallpaper;
    @BindView(R.id.tvGif)
    TextView tvGif;
    @BindView(R.id.tvSms)
    TextView tvSms;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Binding must come before the listeners below, which use the bound TextViews.
        ButterKnife.bind(StartActivity.this);

        LoadAd();

        tvVideoStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared only inside the callback, so a second tap that comes before
                // the callback still finds it true and asks for another interstitial.
                if (isLoadAd) {
                    FbAd.getInstance().displayInterstitial(StartActivity.this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isLoadAd = false;
                            Intent i = new Intent(StartActivity.this,VideoListActivity.class);
                            startActivity(i);
                        }
                    });
                } else {
                    // The flag is set before the screen opens, so when the user comes back to the
                    // menu the next tap shows an interstitial.
                    isLoadAd = true;
                    Intent i = new Intent(StartActivity.this,VideoListActivity.class);
                    startActivity(i);
                }
            }
        });

        tvPhotoFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoadAd) {
                    FbAd.getInstance().displayInterstitial(StartActivity.this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isLoadAd = false;
                            Intent i = new Intent(StartActivity.this,PhotoFrameListActivity.class);
                            startActivity(i);
                        }
                    });
                } else {
                    isLoadAd = true;
                    Intent i = new Intent(StartActivity.this,PhotoFrameListActivity.class);
                    startActivity(i);
                }
            }
        });

        tvWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoadAd) {
                    FbAd.getInstance().displayInterstitial(StartActivity.this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isLoadAd = false;
                            Intent i = new Intent(StartActivity.this,WallpaperListActivity.class);
                            startActivity(i);
                        }
                    });
                } else {
                    isLoadAd = true;
                    Intent i = new Intent(StartActivity.this,WallpaperListActivity.class);
                    startActivity(i);
                }
            }
        });

        tvGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoadAd) {
                    FbAd.getInstance().displayInterstitial(StartActivity.this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isLoadAd = false;
                            Intent i = new Intent(StartActivity.this,GifListActivity.class);
                            startActivity(i);
                        }
                    });
                } else {
                    isLoadAd = true;
                    Intent i = new Intent(StartActivity.this,GifListActivity.class);
                    startActivity(i);
                }
            }
        });

        tvSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoadAd) {
                    FbAd.getInstance().displayInterstitial(StartActivity.this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            isLoadAd = false;
                            Intent i = new Intent(StartActivity.this,SmsListActivity.class);
                            startActivity(i);
                        }
                    });
                } else {
                    isLoadAd = true;
                    Intent i = new Intent(StartActivity.this,SmsListActivity.class);
                    startActivity(i);
                }
            }
        });

    }
    /**
     * Same banner setup as the other screens: a 50dp banner with the fb_banner placement id, added
     * to bannerAdContainer and then loaded.
     */
    private void LoadAd() {
        RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
        AdView mAdView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        bannerAdContainer.addView(mAdView);
        mAdView.loadAd();
    }
}
