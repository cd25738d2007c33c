/*
 * Shows a two-column grid of photo frames fetched from a remote API, and opens GalleryActivity for
 * the one tapped. onCreate calls getFrameList, which clears this class's own static list, shows a
 * progress dialog and requests the frame list. A successful reply is re-serialised with Gson so
 * org.json can read each "category" entry's name and imageUrl into a FrameResponse before the
 * adapter is set. A tap checks connectivity, shows an interstitial, and only in that callback
 * stores the URL in constant.img. GalleryActivity receives no index, so the chosen frame passes
 * only through constant.img.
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

public class PhotoFrameListActivity extends AppCompatActivity {
    /**
     * Kept apart from GifListActivity's list, so the two screens do not overwrite each other's
     * entries; it is cleared and refilled on every getFrameList call.
     */
    public static ArrayList<FrameResponse> change_frame_list = new ArrayList<>();
    select_frame_adepter effect_adapter;
    ImageView ivBack;
    RecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_frame_list);
        recyclerview = findViewById(R.id.recyclerview);
        ivBack = findViewById(R.id.ivBack);

        // Asynchronous; the grid gets its adapter later, inside the response callback on the main
        // thread.
        getFrameList();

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
        AdView mAdView = new com.facebook.ads.AdView(PhotoFrameListActivity.this,
                getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        bannerAdContainer.addView(mAdView);
        mAdView.loadAd();
    }

    public void getFrameList() {
        // Clearing first keeps a repeated call from appending the same frames twice.
        change_frame_list.clear();

        Progressdialog.show(this, "Loading Data", "Please wait...");

        ApiInterface apiService = ApiClient1.getClient().create(ApiInterface.class);
        Call<Object> call = apiService.getFrameList("YOUR_API_KEY");
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Closed before the success check, so an error response also dismisses the dialog;
                // onFailure covers network failures.
                Progressdialog.dismiss();

                if (response.isSuccessful()) {
                    try {
                        Gson g = new Gson();
                        // The body is typed as Object, so Gson turns its generic maps back into a
                        // JSON string for org.json to parse.
                        String json = g.toJson(response.body());
                        try {
                            JSONObject jsonrespone = new JSONObject(json);
                            // A missing key throws JSONException, which leaves the grid without an
                            // adapter; entries already added stay in the list.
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
                            effect_adapter = new select_frame_adepter(PhotoFrameListActivity.this, change_frame_list, new select_frame_adepter.OnItemListener() {
                                @Override
                                public void onItemListener(final int i) {

                                    // Without a connection, the tap only shows FbAd's alert.
                                    if (!FbAd.getInstance().isInternetOn(PhotoFrameListActivity.this)) {
                                        FbAd.getInstance().alert(PhotoFrameListActivity.this);
                                    } else {
                                        FbAd.getInstance().displayInterstitial(PhotoFrameListActivity.this, new FbAd.MyCallback() {
                                            @Override
                                            public void callbackCall() {
                                                // constant.img is the only way the chosen frame
                                                // reaches GalleryActivity; an empty URL opens
                                                // nothing.
                                                constant.img = change_frame_list.get(i).getImage_url();
                                                if (!constant.img.equalsIgnoreCase("")) {
                                                    Intent ii = new Intent(PhotoFrameListActivity.this, GalleryActivity.class);
                                                    startActivity(ii);
                                                }
                                            }
                                        });
                                    }


                                }
                            });
                            // Two columns per row, set only after parsing succeeds.
                            recyclerview.setLayoutManager(new GridLayoutManager(PhotoFrameListActivity.this, 2));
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
