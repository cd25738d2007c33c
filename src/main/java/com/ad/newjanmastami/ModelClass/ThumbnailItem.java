/*
 * Carries one filter preview's name, bitmap, filter and selection flag as public fields.
 */
package com.ad.newjanmastami.ModelClass;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public boolean isClick = false;

    public String name = "";
    public Bitmap image = null;
    /**
     * Starts as a new Filter rather than null.
     */
    public Filter filter = new Filter();
}
