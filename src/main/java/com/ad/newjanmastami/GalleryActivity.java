/*
 * Reads every image MediaStore knows of and groups them into folders in a shared static list, once
 * storage read permission is granted, either at once or after the user answers the request. A
 * RecyclerView then shows one row per folder, with its name, image count and first image as
 * thumbnail. A tap passes the folder's index, not its contents, to SubFolderActivity, which reads
 * the same static list, so the list must stay unchanged between the tap and that screen reading
 * it.
 */
package com.ad.newjanmastami;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ad.newjanmastami.ModelClass.mVideo;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;

/**
 * The device's image folders, one row each; a tap opens SubFolderActivity on that folder's
 * images.
 */
public class GalleryActivity extends AppCompatActivity {
    /** The folders, read by SubFolderActivity by the index it gets as "value". */
    public static ArrayList<mVideo> folderImageArray = new ArrayList<>();
    RecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        recyclerview = findViewById(R.id.recyclerview);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LoadAd();

        // With the permission already held the folders load now; otherwise the answer arrives in
        // onRequestPermissionsResult, which loads them then.
        if (FbAd.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            getFolders();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
        }
    }

    private void LoadAd() {
        RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
        AdView mAdView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        bannerAdContainer.addView(mAdView);
        mAdView.loadAd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only the first result is checked; an empty result
        // array, as when the request is interrupted, counts as a denial and shows the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getFolders();
        } else {
            Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
        }
    }

    /** Groups MediaStore's images by folder name, newest first, and shows the folders. */
    public void getFolders() {
        // The list is static and outlives this screen, so without clearing it a second visit would
        // add every image again to the same folders.
        folderImageArray.clear();
        // The cursor is read by index, so column 0 must stay the file path and column 1 the folder
        // name, in this projection's order. Newest first means each folder's first path is its
        // newest image, the one used as thumbnail.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            String folderName = cursor.getString(1);
            mVideo folder = null;
            // Each row scans all folders seen so far. For rows a (Camera), b (Festival), c
            // (Festival) this gives two folders, Camera [a] and Festival [b, c]. A folder is only
            // added when no match exists, so names stay unique.
            for (mVideo known : folderImageArray) {
                if (known.getStr_folder().equals(folderName)) {
                    folder = known;
                }
            }
            if (folder == null) {
                folder = new mVideo();
                folder.setStr_folder(folderName);
                folder.setAl_imagepath(new ArrayList<String>());
                folderImageArray.add(folder);
            }
            folder.getAl_imagepath().add(path);
        }
        cursor.close();

        // The adapter is set only after the whole cursor is read, so the rows never see a
        // half-built list.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(new FolderAdapter());
    }

    class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_photosfolder, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            mVideo folder = folderImageArray.get(position);
            holder.tv_folder.setText(folder.getStr_folder() + " (" + folder.getAl_imagepath().size() + ")");
            // get(0) cannot fail: every folder is created in the loop with one path added straight
            // after.
            Glide.with(GalleryActivity.this).load(new File(folder.getAl_imagepath().get(0))).into(holder.iv_image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GalleryActivity.this, SubFolderActivity.class);
                    // Position is the index into folderImageArray, matching the adapter's own
                    // ordering.
                    intent.putExtra("value", position);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return folderImageArray.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView iv_image;
            TextView tv_folder;

            Holder(View itemView) {
                super(itemView);
                iv_image = itemView.findViewById(R.id.iv_image);
                tv_folder = itemView.findViewById(R.id.tv_folder);
            }
        }
    }
}
