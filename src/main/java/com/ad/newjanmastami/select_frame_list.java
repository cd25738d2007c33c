/*
 * Holds one boxed Integer, which may be null, set in the constructor and read or replaced through
 * its getter and setter.
 */
package com.ad.newjanmastami;

public class select_frame_list{
    Integer bitmap_mask;

    public select_frame_list(Integer bitmap_mask) {

        this.bitmap_mask = bitmap_mask;
    }

    public Integer getBitmap_mask() {
        return bitmap_mask;
    }

    public void setBitmap_mask(Integer bitmap_mask) {
        this.bitmap_mask = bitmap_mask;
    }
}
