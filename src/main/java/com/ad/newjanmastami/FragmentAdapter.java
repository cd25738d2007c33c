/*
 * Gives a pager one FragmentViewImage page per FrameResponse, loading that entry's image address.
 * Only the list is kept; the other constructor arguments are accepted but not stored.
 */
package com.ad.newjanmastami;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * One page per FrameResponse in the list, showing its image. The image twin of
 * SmsFragmentAdapter.
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {
    ArrayList<FrameResponse> List;

    public FragmentAdapter(FragmentManager fm, Context context, ArrayList<FrameResponse> list, FragmentViewImage.Callback callback, boolean isgoogle) {
        super(fm);
        this.List = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new page fragment from the entry's address; the state adapter drops
        // and rebuilds these as the user pages.
        return FragmentViewImage.newInstance(List.get(position).getImage_url());
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of an exception, and getItem indexes the same list,
        // so page positions match list entries.
        return List == null ? 0 : List.size();
    }
}
