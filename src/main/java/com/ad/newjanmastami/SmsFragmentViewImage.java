package com.ad.newjanmastami;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SmsFragmentViewImage extends Fragment {

    Callback callback;
    private String mContent;
    boolean isgoogleads;
    TextView Img;
    RelativeLayout card;
    FrameLayout fl_adplaceholder;
    int position = 0;

    /**
     * The values go into the arguments Bundle, which the system keeps when it builds the fragment
     * again from saved state. The callback, which no Bundle holds, stays on this instance only.
     */
    public static SmsFragmentViewImage newInstance(String content, Context c, Callback callback, int pos, boolean isgoogle) {
        SmsFragmentViewImage fragment = new SmsFragmentViewImage();
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putInt("position", pos);
        args.putBoolean("isgoogle", isgoogle);
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = getArguments().getString("content");
        position = getArguments().getInt("position");
        isgoogleads = getArguments().getBoolean("isgoogle");
        // Keeps the instance, and its callback, when the activity is recreated.
        this.setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewGroup Rootview = (ViewGroup) inflater.inflate(
                R.layout.item2, container, false);
        Img = Rootview.findViewById(R.id.Img);
        Img.setText(mContent);
        return Rootview;
    }


    public interface Callback {
        public void onItemClicked(String item);
    }
}
