package com.ad.newjanmastami;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Shows the cropped photo (the intent's data) with the frame chosen in PhotoFrameListActivity
 * (constant.img) over it. Done hands the framed picture on to ShareActivity in constant.bmpMain.
 */
public class CropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // Not cached: uCrop writes every crop to the same file.
        Glide.with(this).load(getIntent().getData()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into((ImageView) findViewById(R.id.ivPhoto));
        Glide.with(this).load(constant.img).into((ImageView) findViewById(R.id.ivFrame));

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View frame = findViewById(R.id.flFrame);
                Bitmap framed = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
                frame.draw(new Canvas(framed));
                constant.bmpMain = framed;
                startActivity(new Intent(CropActivity.this, ShareActivity.class));
            }
        });
    }
}
