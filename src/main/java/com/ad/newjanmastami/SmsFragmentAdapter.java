/*
 * Pages through a list of strings, building one SmsFragmentViewImage per entry and handing it the
 * text, its index, the shared callback and the ads flag.
 */
package com.ad.newjanmastami;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class SmsFragmentAdapter extends FragmentStatePagerAdapter {

    private Context context;
    ArrayList<String> List;
    SmsFragmentViewImage.Callback callback;
    boolean isgoogleads;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches a view only if its fragment inflated that view; a null object never
        // matches.
        return object != null && ((Fragment) object).getView() == view;
    }


    public SmsFragmentAdapter(FragmentManager fm, Context context, ArrayList<String> list, SmsFragmentViewImage.Callback callback, boolean isgoogle) {
        super(fm);
        this.context = context;
        this.List = list;
        this.callback = callback;
        this.isgoogleads = isgoogle;

    }

    @Override
    public int getItemPosition(Object object)
    {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so list changes show up.
        return POSITION_NONE;
    }


    @Override
    public Fragment getItem(int position) {
        return SmsFragmentViewImage.newInstance(List.get(position), context, callback, position, isgoogleads);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no page is built.
        return List == null ? 0 : List.size();
    }

}
