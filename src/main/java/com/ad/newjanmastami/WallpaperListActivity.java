/*
 * Fetches a list of entries from the backend, fills a list with their names and image addresses,
 * and shows them in a two-column grid. A tap checks for a connection, shows an interstitial, then
 * calls open when the ad closes or fails. Subclasses change only fetch and open:
 * VideoListActivity's initializer runs after this class's field initializers, so its own list
 * replaces change_frame_list before onCreate runs.
 */
package com.ad.newjanmastami;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.ad.newjanmastami.Rest.ApiClient1;
import com.ad.newjanmastami.Rest.ApiInterface;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The wallpapers from wallpaper.php in a two-column grid; a tap opens WallpaperViewActivity. */
public class WallpaperListActivity extends AppCompatActivity {
    /** Shared with WallpaperViewActivity, which pages through it by index. */
    public static ArrayList<FrameResponse> change_frame_list = new ArrayList<>();
    /** The list this screen fills: change_frame_list here, its own in VideoListActivity. */
    ArrayList<FrameResponse> list = change_frame_list;
    RecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_list);
        recyclerview = findViewById(R.id.recyclerview);

        // The fetch starts before the back button and banner are set up; its answer arrives later
        // on the main thread.
        getWallpaperList();

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LoadAd();
    }

    private void LoadAd() {
        RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
        AdView mAdView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        bannerAdContainer.addView(mAdView);
        mAdView.loadAd();
    }

    public void getWallpaperList() {
        // Clearing first keeps a repeated load from appending duplicates to the list, which in
        // this class is the static one other screens read.
        list.clear();
        // Both the response and failure callbacks dismiss this dialog, so it never stays up after
        // the call ends.
        Progressdialog.show(this, "Loading Data", "Please wait...");

        ApiInterface apiService = ApiClient1.getClient().create(ApiInterface.class);
        fetch(apiService).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Progressdialog.dismiss();
                // An error status leaves the grid without an adapter, so the screen stays empty.
                if (!response.isSuccessful()) {
                    return;
                }
                try {
                    // The body arrives as Gson's generic map, so it is written back to JSON and
                    // reparsed with org.json to reach the "category" array of objects.
                    JSONArray items = new JSONObject(new Gson().toJson(response.body())).getJSONArray("category");
                    for (int i = 0; i < items.length(); i++) {
                        FrameResponse item = new FrameResponse();
                        item.setImage_name(items.getJSONObject(i).getString("name"));
                        item.setImage_url(items.getJSONObject(i).getString("imageUrl"));
                        list.add(item);
                    }
                } catch (JSONException e) {
                    // An item without "name" or "imageUrl" stops the loop here: entries already
                    // added stay in the list, but no adapter is set.
                    e.printStackTrace();
                    return;
                }
                // The adapter is attached only once the whole array parsed, so the grid shows the
                // full list.
                recyclerview.setLayoutManager(new GridLayoutManager(WallpaperListActivity.this, 2));
                recyclerview.setItemAnimator(new DefaultItemAnimator());
                recyclerview.setAdapter(new select_frame_adepter(WallpaperListActivity.this, list, new select_frame_adepter.OnItemListener() {
                    @Override
                    public void onItemListener(final int i) {
                        // Without a connection only the alert appears and nothing opens; with one,
                        // open runs from the ad's callback, whether the ad was shown and closed or
                        // failed to load.
                        if (!FbAd.getInstance().isInternetOn(WallpaperListActivity.this)) {
                            FbAd.getInstance().alert(WallpaperListActivity.this);
                        } else {
                            FbAd.getInstance().displayInterstitial(WallpaperListActivity.this, new FbAd.MyCallback() {
                                @Override
                                public void callbackCall() {
                                    // An empty URL opens nothing.
                                    if (!list.get(i).getImage_url().equalsIgnoreCase("")) {
                                        open(i);
                                    }
                                }
                            });
                        }
                    }
                }));
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Progressdialog.dismiss();
            }
        });
    }

    /** The call that fetches this screen's list. */
    Call<Object> fetch(ApiInterface apiService) {
        // Overridden in VideoListActivity to fetch a category's videos instead.
        return apiService.getWallpaperList("YOUR_API_KEY");
    }

    /** Opens the tapped item: the pager at it. */
    void open(int i) {
        // Only the index travels; WallpaperViewActivity pages through the static
        // change_frame_list, which this list is in this class.
        Intent ii = new Intent(this, WallpaperViewActivity.class);
        ii.putExtra("pos", i);
        startActivity(ii);
    }
}
