/*
 * Shows a two-column grid of animated images fetched from a remote API, and opens a full-screen
 * viewer for the one tapped. onCreate starts getWallpaperList, which clears the shared static list
 * and shows a progress dialog. When a reply succeeds, it copies each "category" entry's name and
 * imageUrl into a FrameResponse and then builds the adapter. A tap checks connectivity and shows
 * an interstitial, and only in that callback stores the URL in constant.img and starts
 * GifViewActivity with the tapped index. GifViewActivity reads the same static list by that index,
 * so the list must stay filled while the viewer is open.
 */
package com.ad.newjanmastami;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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

public class GifListActivity extends AppCompatActivity {
    /**
     * Static so GifViewActivity can read it directly. Each getWallpaperList call clears and
     * refills it, so any index handed on is a position in this list.
     */
    public static ArrayList<FrameResponse> change_frame_list = new ArrayList<>();
    select_frame_adepter effect_adapter;
    ImageView ivBack;
    RecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_list);
        recyclerview = findViewById(R.id.recyclerview);
        ivBack = findViewById(R.id.ivBack);

        // The request is asynchronous, so the grid is filled later on the main thread by the
        // callback, after the back button and ad below are already set up.
        getWallpaperList();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LoadAd();

    }

    private void LoadAd() {
        RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
        AdView mAdView = new com.facebook.ads.AdView(GifListActivity.this,
                getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        bannerAdContainer.addView(mAdView);
        mAdView.loadAd();
    }

    public void getWallpaperList() {
        // Clearing first keeps a repeated call, such as after the activity is recreated, from
        // appending the same entries to the static list again.
        change_frame_list.clear();

        Progressdialog.show(this, "Loading Data", "Please wait...");

        ApiInterface apiService = ApiClient1.getClient().create(ApiInterface.class);
        Call<Object> call = apiService.getGifList("YOUR_API_KEY");
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Dismissed before the success check, so the dialog also closes on error
                // responses; onFailure closes it for network failures.
                Progressdialog.dismiss();

                if (response.isSuccessful()) {
                    try {
                        Gson g = new Gson();
                        // The body is typed as Object, so Gson has built generic maps and lists
                        // from it; serialising it back gives a string that org.json can walk.
                        String json = g.toJson(response.body());
                        try {
                            JSONObject jsonrespone = new JSONObject(json);
                            // A missing "category", "name" or "imageUrl" key throws JSONException,
                            // which ends the loop and leaves the grid without an adapter, though
                            // entries added before it stay in the list.
                            JSONArray additional_messages = jsonrespone.getJSONArray("category");
                            for (int i = 0; i < additional_messages.length(); i++) {
                                JSONObject additional_message = additional_messages.getJSONObject(i);
                                String name = additional_message.getString("name");
                                String image_url = additional_message.getString("imageUrl");
                                FrameResponse client1 = new FrameResponse();
                                client1.setImage_name(name);
                                client1.setImage_url(image_url);
                                change_frame_list.add(client1);
                            }
                            effect_adapter = new select_frame_adepter(GifListActivity.this, change_frame_list, new select_frame_adepter.OnItemListener() {
                                @Override
                                public void onItemListener(final int i) {

                                    // When offline, a tap only shows FbAd's alert and nothing
                                    // opens.
                                    if (!FbAd.getInstance().isInternetOn(GifListActivity.this)) {
                                        FbAd.getInstance().alert(GifListActivity.this);
                                    } else {
                                        FbAd.getInstance().displayInterstitial(GifListActivity.this, new FbAd.MyCallback() {
                                            @Override
                                            public void callbackCall() {
                                                // Set only after the interstitial callback; a URL
                                                // that equals "" opens nothing.
                                                constant.img = change_frame_list.get(i).getImage_url();
                                                if (!constant.img.equalsIgnoreCase("")) {
                                                    Intent ii = new Intent(GifListActivity.this, GifViewActivity.class);
                                                    // The viewer uses "pos" as its starting page and as
                                                    // the index into the static list.
                                                    ii.putExtra("pos", i);
                                                    startActivity(ii);
                                                }
                                            }
                                        });
                                    }


                                }
                            });
                            // Two columns per row; the layout manager and animator are set only
                            // once data has parsed.
                            recyclerview.setLayoutManager(new GridLayoutManager(GifListActivity.this, 2));
                            recyclerview.setItemAnimator(new DefaultItemAnimator());
                            recyclerview.setAdapter(effect_adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Progressdialog.dismiss();
            }
        });

    }
}
