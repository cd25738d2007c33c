package com.ad.newjanmastami;

import android.content.Intent;
import android.net.Uri;

import com.ad.newjanmastami.Rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The video statuses of one category from videostatus.php, in the same grid as the wallpapers; a
 * tap opens the video in the device's player.
 */
public class VideoListActivity extends WallpaperListActivity {
    {
        list = new ArrayList<>();
    }

    @Override
    Call<Object> fetch(ApiInterface apiService) {
        return apiService.getVideoList("YOUR_API_KEY", getString(R.string.video_category));
    }

    @Override
    void open(int i) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(list.get(i).getImage_url()), "video/*");
        startActivity(intent);
    }
}
