/*
 * Shows the images of one gallery folder in a three-column grid and sends a tapped image to UCrop,
 * then opens CropActivity with the cropped result. The folder is picked by the "value" extra, an
 * index into the static GalleryActivity.folderImageArray, which must already hold that folder when
 * this screen starts. The adapter is an inner class so that startCrop can use the activity's cache
 * directory and launch UCrop from the activity. The crop result then comes back to
 * onActivityResult here.
 */
package com.ad.newjanmastami;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ad.newjanmastami.ModelClass.mVideo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.ArrayList;

public class SubFolderActivity extends AppCompatActivity {
    RecyclerView rv_gallery;
    /**
     * Index of the folder in GalleryActivity.folderImageArray; it is 0 when the extra is missing.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_folder);
        position = getIntent().getIntExtra("value", 0);
        rv_gallery = findViewById(R.id.rv_gallery);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // The adapter keeps a reference to the same list plus the folder index and reads the
        // folder's paths on every bind and count.
        AllGalleryAdapter adapter = new AllGalleryAdapter(this, GalleryActivity.folderImageArray, position);
        rv_gallery.setAdapter(adapter);
        rv_gallery.setLayoutManager(gridLayoutManager);

        LoadAd();
    }
    private void LoadAd() {
        RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
        AdView mAdView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        bannerAdContainer.addView(mAdView);
        mAdView.loadAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled crop matches neither branch, so in that case nothing happens and the grid
        // stays as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);

            // The cropped image URI, pointing at the cache file named in startCrop, is handed to
            // CropActivity as the intent's data.
            Intent intent = new Intent(SubFolderActivity.this,CropActivity.class);
            intent.setData(resultUri);
            startActivity(intent);

        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    public class AllGalleryAdapter extends RecyclerView.Adapter<AllGalleryAdapter.MyviewHolder> {
        private Context activity;
        ArrayList<mVideo> al_menu = new ArrayList<>();
        /**
         * Folder index into al_menu; the position argument of the bind methods is the image index
         * within that folder.
         */
        int pos;

        public AllGalleryAdapter(Context activity, ArrayList<mVideo> al_menu, int position) {
            this.activity = activity;
            this.al_menu = al_menu;
            this.pos = position;
        }

        @Override
        public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_allphotos, parent, false);
            return new MyviewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyviewHolder holder, int position) {
            // Both Glide caches are skipped, so each bind decodes the file from disk again and
            // always shows its current contents.
            Glide.with(activity).load(new File(al_menu.get(pos).getAl_imagepath().get(position))).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.iv_image);

            holder.iv_image.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // position is the index this holder was bound with, so the listener resolves
                    // the same path that Glide loaded into the cell.
                    File file = new File(al_menu.get(pos).getAl_imagepath().get(position));
                    Uri myimageurl = Uri.fromFile(file);

                    startCrop(myimageurl);

                }
            });
        }

        @Override
        public int getItemCount() {
            // One cell per path: a folder with 3 paths gives 3, and an empty one none.
            return al_menu.get(pos).getAl_imagepath().size();
        }

        @Override
        public void onViewDetachedFromWindow(MyviewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any view animation still running on a cell that has scrolled off, before the
            // cell is reused.
            holder.itemView.clearAnimation();
        }

        public class MyviewHolder extends RecyclerView.ViewHolder {
            ImageView iv_image;
            public MyviewHolder(View itemView) {
                super(itemView);
                iv_image = itemView.findViewById(R.id.iv_image);
            }
        }

        private void startCrop(@NonNull Uri uri)
        {
            // Every crop writes to this same name in the cache directory, so each new crop
            // replaces the output of the one before.
            String destinationFileName = "SampleCropImage";
            UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));

            uCrop = advancedConfig(uCrop);

            // Started from the activity, so the result is delivered to
            // SubFolderActivity.onActivityResult with UCrop.REQUEST_CROP.
            uCrop.start(SubFolderActivity.this);
        }
        /**
         * Sets further crop options via the {@link com.yalantis.ucrop.UCrop.Options} class.
         */
        private UCrop advancedConfig(@NonNull UCrop uCrop)
        {
            UCrop.Options options = new UCrop.Options();
            options.setFreeStyleCropEnabled(true);
            options.setShowCropGrid(false);
            // The crop frame can be resized freely and no grid is drawn. The three gesture
            // arguments, one per UCrop tab, allow rotation on the second tab and no gestures on
            // the first and third.
            options.setAllowedGestures(UCropActivity.NONE, UCropActivity.ROTATE, UCropActivity.NONE);

            return uCrop.withOptions(options);
        }
    }

    @Override
    protected void onResume() {
        // Adds nothing to the default, so the grid is not rebuilt when the user returns from
        // CropActivity.
        super.onResume();
    }
}
