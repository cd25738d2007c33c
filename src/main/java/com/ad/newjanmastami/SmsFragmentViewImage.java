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
     * Values go straight into fields, not into an arguments Bundle. They exist only on this
     * instance, and setRetainInstance keeps that instance across configuration changes.
     */
    public static SmsFragmentViewImage newInstance(String content, Context c, Callback callback, int pos, boolean isgoogle) {
        SmsFragmentViewImage fragment = new SmsFragmentViewImage();
        fragment.mContent = content;
        fragment.callback = callback;
        fragment.position = pos;
        fragment.isgoogleads = isgoogle;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the instance, and the fields set in newInstance, when the activity is recreated.
        this.setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewGroup Rootview = (ViewGroup) inflater.inflate(
                R.layout.item2, container, false);
        Img = (TextView) Rootview.findViewById(R.id.Img);
        Img.setText(mContent);
        return Rootview;
    }


    public interface Callback {
        public void onItemClicked(String item);
    }
}
