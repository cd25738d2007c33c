package com.ad.newjanmastami;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** One page of the image pagers: the image at its address. */
public final class FragmentViewImage extends Fragment {
    private String mContent;

    public static FragmentViewImage newInstance(String url) {
        FragmentViewImage fragment = new FragmentViewImage();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From the arguments, which the system keeps when it builds the page again from saved state.
        mContent = getArguments().getString("url");
        // Keeps the instance when the activity is recreated.
        this.setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView Img = (ImageView) inflater.inflate(R.layout.item1, container, false);
        // SOURCE, as in the grid: the served file is kept as it is, and a GIF still animates.
        Glide.with(this).load(mContent).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(Img);
        return Img;
    }

    public interface Callback {
        void onItemClicked(String item);
    }
}
