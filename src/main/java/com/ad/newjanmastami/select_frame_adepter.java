/*
 * Binds each FrameResponse of the list to an item view inflated from frame_list, loading its image
 * URL into that view's ImageView with Glide, and passes taps to the OnItemListener given at
 * construction. The list is kept by reference, so getItemCount follows the caller's list as it
 * changes.
 */
package com.ad.newjanmastami;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class select_frame_adepter extends RecyclerView.Adapter<select_frame_adepter.MyViewHolder> {
    private Activity mContext;
    private ArrayList<FrameResponse> effect_listist;
    OnItemListener onClickListener;

    public select_frame_adepter(Activity mContext, ArrayList<FrameResponse> effect_listist, OnItemListener onClickListener) {
        this.mContext = mContext;
        this.onClickListener = onClickListener;
        this.effect_listist = effect_listist;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_video;

        public MyViewHolder(View view) {
            super(view);
            img_video = view.findViewById(R.id.ivCake);
        }
    }

    @Override
    public select_frame_adepter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_list, parent, false);

        return new select_frame_adepter.MyViewHolder(itemView);
    }

    public interface OnItemListener {
        void onItemListener(int position);
    }

    @Override
    public void onBindViewHolder(final select_frame_adepter.MyViewHolder holder, final int position) {
        final FrameResponse effect_list = effect_listist.get(position);

        // DiskCacheStrategy.SOURCE keeps the downloaded original data on disk, so binding the same
        // item again reuses it instead of fetching the URL once more.
        Glide.with(mContext)
                .load(effect_list.getImage_url())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.img_video);
        holder.img_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("", position + "");
                // Passes the position captured when this view was bound, replacing the listener
                // set by any earlier bind of a recycled view.
                onClickListener.onItemListener(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return effect_listist.size();
    }

}
